/*
 * Holds one available action, with every field a string that defaults to empty. Unlike the
 * neighbouring items it has no @JsonClass annotation, so its @Json names count only where an
 * adapter reads those annotations.
 */
package com.melrotro.viper.api.json.response.dccs.item

import com.squareup.moshi.Json

class AvailableActionItem {
    @Json(name = "id")                  var id: String = ""
    @Json(name = "name")                var name: String = ""
    /**
     * Costs are kept as text, so any arithmetic on them requires parsing first.
     */
    @Json(name = "configCost")          var configCost: String = ""
    @Json(name = "responseCost")        var responseCost: String = ""
    @Json(name = "actionCode")          var actionCode: String = ""
    @Json(name = "icon")                var icon: String = ""
    @Json(name = "description")         var description: String = ""
    @Json(name = "sibling")             var sibling: String = ""
    @Json(name = "status")              var status: String = ""
    @Json(name = "iVR")                 var iVR: String = ""
    @Json(name = "configId")            var configId: String = ""
}
