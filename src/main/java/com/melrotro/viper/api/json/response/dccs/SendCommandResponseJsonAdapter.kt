/*
 * Reads and writes SendCommandResponse as JSON with Moshi, using the same four keys (results,
 * errors, path and requestMethod), each handled by a sub-adapter created once per adapter
 * instance. fromJson tracks which keys were present, builds a fresh SendCommandResponse and
 * overwrites only those properties. toJson writes every key in a fixed order.
 */
package com.melrotro.viper.api.json.response.dccs

import com.melrotro.viper.api.json.response.dccs.result.CommandResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SendCommandResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendCommandResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "errors", "path",
      "requestMethod")

  private val resultsAdapter: JsonAdapter<CommandResult> =
      moshi.adapter(CommandResult::class.java, emptySet(), "results")

  /**
   * A parameterized List<ErrorModel> type is needed so that each array element is read as an
   * ErrorModel rather than as an untyped value.
   */
  private val errorsAdapter: JsonAdapter<MutableList<ErrorModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorModel::class.java), 
      emptySet(), "errors")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "path")

  public override fun fromJson(reader: JsonReader): SendCommandResponse {
    var results: CommandResult? = null
    var errors: MutableList<ErrorModel>? = null
    var path: String? = null
    var requestMethod: String? = null
    var resultsSet: Boolean = false
    var errorsSet: Boolean = false
    var pathSet: Boolean = false
    var requestMethodSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not among the four options; any other index selects the
      // matching property.
      when (reader.selectName(options)) {
        0 -> {
          results = resultsAdapter.fromJson(reader)
          resultsSet = true
        }
        1 -> {
          errors = errorsAdapter.fromJson(reader)
          errorsSet = true
        }
        2 -> {
          path = stringAdapter.fromJson(reader)
          pathSet = true
        }
        3 -> {
          requestMethod = stringAdapter.fromJson(reader)
          requestMethodSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"errors":[...]} with no "results" key sets errorsSet but leaves resultsSet false,
    // so errors is replaced while results keeps the CommandResult() that SendCommandResponse
    // assigns by default.
    val result = SendCommandResponse()
    if (resultsSet) {
      result.results = results
    }
    if (errorsSet) {
      result.errors = errors
    }
    if (pathSet) {
      result.path = path
    }
    if (requestMethodSet) {
      result.requestMethod = requestMethod
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: SendCommandResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.name("errors")
    // toMutableList builds a new MutableList from whatever list errors holds, to fit the adapter's
    // declared type.
    errorsAdapter.toJson(writer, value.errors?.toMutableList())
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("requestMethod")
    stringAdapter.toJson(writer, value.requestMethod)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SendCommandResponse").append(')') }
}
