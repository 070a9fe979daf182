/*
 * Sends every HTTP request the app makes to its servers and turns each reply into a model object,
 * a status object or the raw body text. Calls to the baseUrl service put the login session in a
 * ?sessid= query parameter taken from HomeTab.sessionid, and they replay cookies that were
 * captured into the static cookiesArray. Calls to the cDASbaseUrl service instead send three
 * session headers, which cDASlogin stores on the AppUtils singleton. Most network failures become
 * a canned body with status 51, and unparseable replies usually become status 31, so callers
 * mostly check a code rather than catch exceptions. Each request builds its own DefaultHttpClient,
 * which is why cookies and session values live in static or singleton state rather than in a
 * client.
 */
package com.library.directed.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Xml;

import com.library.directed.android.HomeTab;
import com.library.directed.android.R;
import com.library.directed.android.ViperApplication;
import com.library.directed.android.constants.AppConstants;
import com.library.directed.android.constants.Databaseconstants;
import com.library.directed.android.dtc.modelclass.Response;
import com.library.directed.android.homealarm.HomeControls;
import com.library.directed.android.modelclass.AssetHistory;
import com.library.directed.android.modelclass.CarInfoData;
import com.library.directed.android.modelclass.Cars;
import com.library.directed.android.modelclass.ErrorResponse;
import com.library.directed.android.modelclass.GetAvailableActions;
import com.library.directed.android.modelclass.GetScheduleResponse;
import com.library.directed.android.modelclass.LocateHistoryData;
import com.library.directed.android.modelclass.MessageText;
import com.library.directed.android.modelclass.Messages;
import com.library.directed.android.modelclass.PlanPurchase;
import com.library.directed.android.modelclass.PollCommand;
import com.library.directed.android.modelclass.ResponseSummary;
import com.library.directed.android.modelclass.Schedule;
import com.library.directed.android.track.TrackDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

/**
 * Class to handle all the calls to the web servers.
 */
public class ServerCommunication {

    /**
     * Holds the cookies copied from the client's store by getInputStreamWithoutCookie, which login
     * and forgot password use. getInputStreamWithCookie adds them to every new client, because
     * each DefaultHttpClient starts with an empty cookie store. The field stays null until a reply
     * sets at least one cookie. A later reply replaces it only when that reply carries cookies.
     */
    public static Cookie[] cookiesArray;

    /**
     * This is the only URL that getInputStream posts to. The request type is chosen by the Action
     * field in the form body, not by the path.
     */
    public static final String ALARM_COM = "https://www.alarm.com/MobileServlet/SubmitRequest.aspx";

    /**
     * Sent as the Haiku form field in both the login body and the arming-status body that
     * getInputStream posts.
     */
    private static final String sHaiku = "YOUR_ALARM_COM_HAIKU";

    /**
     * Used as the last path segment of the register-device-token URL.
     */
    private static final String APP = "viper";

    protected static Object smartScheduleLogin;

    /**
     * Both getInstance overloads create this shared instance on first use.
     * destroyServerCommnuication clears it so that the next getInstance call builds a new one.
     */
    private static ServerCommunication serverCommunication = null;

    /**
     * Set and read only through setErrorMessage and getErrorMessage.
     */
    private String mErrorMessage = null;
    /**
     * Both limits are in milliseconds. A request can wait up to 60 seconds to connect and up to 60
     * seconds between packets while reading.
     */
    private static final int SOCKET_TIMEOUT = 60000;
    private static final int CONNECTION_TIMEOUT = 60000;
    /**
     * Holds the last body that getInputStreamWithCookie read successfully, and getErrorResponse
     * exposes it. A request that ends in IOException returns its canned body without touching this
     * field, so the previous value stays.
     */
    private String error_response = null;

    private static final int POST = 2;
    private static final int GET = 1;


    private ServerCommunication() {
        // Private constructor to avoid instantiation
    }

    /**
     * Takes a context but stores nothing from it, so an instance created through either
     * getInstance overload behaves the same.
     */
    private ServerCommunication(Context appContext) {
    }

    /**
     * Returns the existing instance if there is one; otherwise it creates one and logs whether
     * login cookies are already held. cookiesArray is static, so a new instance keeps using
     * cookies captured by an earlier one.
     */
    public static ServerCommunication getInstance() {
        if (serverCommunication != null) {
            return serverCommunication;
        } else {

            AppUtils.writeLog("Result in server communication w/o context: (cookiesArray != null)" + (cookiesArray != null));
            serverCommunication = new ServerCommunication();
            return serverCommunication;
        }
    }

    /**
     * An existing instance is returned whatever context is passed, and a new one does not keep the
     * context either.
     */
    public static ServerCommunication getInstance(Context appContext) {
        if (serverCommunication != null) {
            return serverCommunication;
        } else {

            AppUtils.writeLog("Result in server communication with context: (cookiesArray != null)" + (cookiesArray != null));
            serverCommunication = new ServerCommunication(appContext);
            return serverCommunication;
        }
    }


    /**
     * Only the singleton reference is dropped. cookiesArray, HomeTab.sessionid and the cDAS values
     * on AppUtils are not cleared, so an instance created afterwards still sends the old session.
     */
    public static void destroyServerCommnuication() {
        serverCommunication = null;
    }


    /**
     * Returns the date format which should get saved in the database
     */
    public String savingDateFormat() {
        // This is a SimpleDateFormat pattern: day, short month name and two-digit year, then a
        // 12-hour time with seconds and an AM/PM marker.
        return "dd/MMM/yy - hh:mm:ss a";
    }

    /**
     * Returns whether a session is active or not.
     */
    public static boolean isActive() {
        // A null session id and an empty one both count as no active session.
        return !TextUtils.isEmpty(HomeTab.sessionid);
    }

    /**
     * Method to log in the user with specified user name and password.
     */
    public Object login(String userName, String password) {

        // Starts at -1, which is returned when buildUrl yields null. Otherwise the result is the
        // SessionID string on success, the non-zero summary status as an Integer, or 31 when the
        // reply is not the expected JSON. It also stays -1 if a ClientProtocolException,
        // IllegalArgumentException or IOException reaches the catches below.
        Object o = -1;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.loginUrl);
        // Clears the stored cDAS session id before the login request. The cDAS auth key and
        // security code are left untouched.
        AppUtils.getAppUtilsObject().setCDAS_SESS_ID(null);

        if (!TextUtils.isEmpty(Url)) {
            // The user name and password go into the URL as path segments (…/user/password), not
            // as form fields. The one-argument URLEncoder.encode uses the platform default charset
            // and turns spaces into '+'.
            Url.append(URLEncoder.encode(userName));
            Url.append("/");
            String pswd = URLEncoder.encode(password);

            Url.append(pswd);
            try {
                // parseLoginData sends the request that captures cookies, so a login also
                // refreshes cookiesArray whenever the reply sets cookies.
                o = parseLoginData(Url.toString());
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                // A reply that is not valid JSON, or that lacks the Return object or the SessionID
                // key, yields 31. Most methods in this class use 31 for a parse failure.
                o = 31;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return o;
    }


    public ErrorResponse smartScheduleLogin(String userName, String password) {
        // buildUrl returns null when there is no application context. In that case the cDAS login
        // is skipped and the fresh ErrorResponse comes back with whatever code that class starts
        // with.
        StringBuilder cDASUrl = buildUrl(R.string.cDASbaseUrl, R.string.cDASloginUrl);
        AppUtils.writeLog("####cDAS URL " + cDASUrl);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("username", userName));
        nameValuePairs.add(new BasicNameValuePair("password", password));

        // The name/value list is only logged and checked for null. cDASlogin sends the credentials
        // in a form body that it builds itself.
        AppUtils.writeLog("Name value pairs" + nameValuePairs.isEmpty());

        ErrorResponse errorResponse = null;
        try {
            errorResponse = new ErrorResponse();
            if (null != nameValuePairs) {
                if (cDASUrl != null) {
                    errorResponse = cDASlogin(cDASUrl.toString(), userName, password);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            // SAXException can come only from the XML branches of cDASlogin, including the canned
            // timeout XML it parses after a network error. In that case the caller sees code 31.
            errorResponse.code = 31;
        }

        return errorResponse;
    }

    private ErrorResponse cDASlogin(String cDASUrl, String username, String password)
            throws ClientProtocolException, IOException, SAXException {
        // Posts the credentials as a form body with the app identity headers and accepts two reply
        // formats. A brace-framed JSON reply carries Status.Code and a Session object holding the
        // three session values. Any other reply is parsed as XML by MyHandler, and the session
        // values are then read from the response headers. Every IOException becomes code 51 with
        // description SocketTimeout, taken from a canned XML body.
        DefaultHttpClient httpclient = new DefaultHttpClient();

        String stringentity = null;

        ErrorResponse errorResponse = null;


        HttpPost httpPost = new HttpPost(cDASUrl);
        setTimeouts(httpPost.getParams(), SOCKET_TIMEOUT);
        // The brand header comes from a string resource, so each build flavour can send its own
        // brand without code changes here.
        String app_brand = ViperApplication.sAppContext.getString(R.string.app_brand);

        httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
        httpPost.addHeader("x-dei-app-brand", app_brand);
        httpPost.addHeader("Accept", "application/json");
        httpPost.addHeader("x-dei-app-version", "3.1");
        httpPost.addHeader("x-dei-app-platform", "android");
        httpPost.addHeader("Accept-Encoding", "gzip, deflate");
        httpPost.addHeader("x-dei-handset-id", AppConstants.ANDROID_ID);
        // The push token header is added only when a token is present; a null or empty token
        // leaves the header out.
        if (!TextUtils.isEmpty(AppUtils.getAppUtilsObject().pushNotificationID)) {
            httpPost.addHeader("x-dei-app-token", AppUtils.getAppUtilsObject().pushNotificationID);
        }


        // The body is a plain StringEntity, so each value is percent-encoded by hand with UTF-8.
        // String.valueOf turns a null user name or password into the text null instead of
        // throwing. For example, user a b with password x&y is sent as
        // username=a+b&password=x%26y.
        stringentity = "username" + "=" + URLEncoder.encode(String.valueOf(username), "UTF-8") + "&" + "password" + "=" + URLEncoder.encode(String.valueOf(password), "UTF-8");
        httpPost.setEntity(new StringEntity(stringentity));

        String result = null;
        HttpResponse httpResponse;
        try {

            httpResponse = httpclient.execute(httpPost);
            result = retrieveInputStream(httpResponse.getEntity().getContent());

            // Only a reply that starts with '{' and ends with '}' is treated as JSON. Everything
            // else, including an empty body, goes to the XML branch below.
            if ((result.startsWith("{")) && (result.endsWith("}"))) {
                try {
                    JSONObject rootObject = new JSONObject(result);

                    errorResponse = new ErrorResponse();
                    JSONObject response = rootObject.getJSONObject("Status");
                    errorResponse.code = response.getInt("Code");

                    // A non-zero status returns at once with only the code set. No session values
                    // are stored and the flags below are not read.
                    if (errorResponse.code != 0) {
                        return errorResponse;
                    }
                    JSONObject sessionobject = rootObject.getJSONObject("Session");
                    // getString throws JSONException if any of the three session keys is missing,
                    // which sends control to the catch below with result code 31. Values already
                    // stored by earlier setters in this block stay stored.
                    AppUtils.getAppUtilsObject().setCDAS_AUTH_KEY(sessionobject
                            .getString("x-dei-auth-key"));
                    AppUtils.getAppUtilsObject().setCDAS_SESS_ID(sessionobject
                            .getString("x-dei-sess-id"));
                    AppUtils.getAppUtilsObject().setCDAS_SECURITY_CODE(sessionobject
                            .getString("x-dei-sec-code"));

                    // getInt throws JSONException when NotificationCount is missing. The catch
                    // below then sets code 31 even though the session values are already stored.
                    int notificationcount = rootObject.getInt("NotificationCount");

                    if (notificationcount > 0) {

                        // getNewMessage returns null if its request or its first JSON parse fails,
                        // and the login result is then kept. Otherwise the message call's
                        // ErrorResponse replaces the login result, so the caller sees the message
                        // call's code. For example, with NotificationCount 2 and a message reply
                        // whose status is 0, the caller gets that 0 together with the flags set
                        // below.
                        ErrorResponse messageResponse = getNewMessage();
                        if (messageResponse != null) {
                            errorResponse = messageResponse;
                        }
                    }

                    // The flags and the portal URL are copied onto whichever object was kept
                    // above. If any of the three keys is missing, the catch below turns the result
                    // into 31.
                    errorResponse.updateFlag = rootObject.getInt("UpdateFlag");
                    errorResponse.newActivationFlag = rootObject.getInt("NewActivationFlag");
                    errorResponse.webportalurl = rootObject.getString("WebPortalUrl");


                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // errorResponse is still null here when the root object or its Status object
                    // could not be read, so a new one is created before 31 is set.
                    if (errorResponse == null) {
                        errorResponse = new ErrorResponse();
                    }
                    errorResponse.code = 31;
                }
            } else {

                errorResponse = new ErrorResponse();
                // MyHandler leaves its parsed result in the static field cdasresponse, so the code
                // and description are read from there after the parse, not from a return value.
                Xml.parse(result, new MyHandler());
                AppUtils.writeLog("Result of CDAS call" + result);


                if (MyHandler.cdasresponse.code == 0) {
                    // In the XML format the three session values arrive as response headers with
                    // the same names the other requests send. Any header that is absent leaves the
                    // previously stored value in place.
                    Header[] headers = httpResponse.getAllHeaders();
                    for (Header header : headers) {
                        if (header.getName().equals("x-dei-auth-key")) {
                            AppUtils.getAppUtilsObject().setCDAS_AUTH_KEY(header.getValue());
                        }

                        if (header.getName().equals("x-dei-sess-id")) {
                            AppUtils.getAppUtilsObject().setCDAS_SESS_ID(header.getValue());
                        }
                        if (header.getName().equals("x-dei-sec-code")) {
                            AppUtils.getAppUtilsObject().setCDAS_SECURITY_CODE(header.getValue());
                        }
                    }
                    AppUtils.writeLog("LOGIN SUCCESS RESP-->");

                } else {
                    AppUtils.writeLog("MyHandler.cdasresponse "
                            + MyHandler.cdasresponse.code
                            + MyHandler.cdasresponse.description);

                    // On an XML failure both the code and the description are passed through, so
                    // the caller can show the server's text.
                    errorResponse.code = MyHandler.cdasresponse.code;
                    errorResponse.description = MyHandler.cdasresponse.description;
                    AppUtils.writeLog("LOGIN FAILURE RESP-->" + errorResponse.code);
                }

            }
        } catch (IOException e) {
            // Every IOException, whatever its subtype, parses the same canned XML, so the caller
            // always sees code 51 with description SocketTimeout; the subtype only selects which
            // branch handles it. Parsing the canned text through MyHandler also overwrites
            // MyHandler.cdasresponse, the same field the normal XML path reads.
            if ((e instanceof ConnectTimeoutException)) {
                errorResponse = new ErrorResponse();
                AppUtils.writeLog("Inside SOCket timeout-cDAS login");
                result = "<Response xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><Status><Code>51</Code><Description>SocketTimeout</Description></Status></Response>";
                Xml.parse(result, new MyHandler());
                AppUtils.writeLog("MyHandler.cdasresponse "
                        + MyHandler.cdasresponse.code
                        + MyHandler.cdasresponse.description);
                errorResponse.code = MyHandler.cdasresponse.code;
                errorResponse.description = MyHandler.cdasresponse.description;

                e.printStackTrace();
            } else if ((e instanceof java.net.SocketTimeoutException)) {
                errorResponse = new ErrorResponse();
                AppUtils.writeLog("Inside SOCket timeout-cDAS login");
                result = "<Response xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><Status><Code>51</Code><Description>SocketTimeout</Description></Status></Response>";
                Xml.parse(result, new MyHandler());
                AppUtils.writeLog("MyHandler.cdasresponse "
                        + MyHandler.cdasresponse.code
                        + MyHandler.cdasresponse.description);
                errorResponse.code = MyHandler.cdasresponse.code;
                errorResponse.description = MyHandler.cdasresponse.description;

                e.printStackTrace();
            } else if ((e instanceof HttpHostConnectException)) {
                errorResponse = new ErrorResponse();
                AppUtils.writeLog("Inside SOCket timeout-cDAS login");
                result = "<Response xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><Status><Code>51</Code><Description>SocketTimeout</Description></Status></Response>";
                Xml.parse(result, new MyHandler());
                AppUtils.writeLog("MyHandler.cdasresponse "
                        + MyHandler.cdasresponse.code
                        + MyHandler.cdasresponse.description);
                errorResponse.code = MyHandler.cdasresponse.code;
                errorResponse.description = MyHandler.cdasresponse.description;

                e.printStackTrace();
            } else if ((e instanceof UnknownHostException)) {
                errorResponse = new ErrorResponse();
                AppUtils.writeLog("Inside SOCket timeout-cDAS login");
                result = "<Response xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><Status><Code>51</Code><Description>SocketTimeout</Description></Status></Response>";
                Xml.parse(result, new MyHandler());
                AppUtils.writeLog("MyHandler.cdasresponse "
                        + MyHandler.cdasresponse.code
                        + MyHandler.cdasresponse.description);
                errorResponse.code = MyHandler.cdasresponse.code;
                errorResponse.description = MyHandler.cdasresponse.description;

                e.printStackTrace();
            } else if ((e instanceof javax.net.ssl.SSLPeerUnverifiedException)) {
                errorResponse = new ErrorResponse();
                AppUtils.writeLog("Inside SOCket timeout-cDAS login");
                result = "<Response xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><Status><Code>51</Code><Description>SocketTimeout</Description></Status></Response>";
                Xml.parse(result, new MyHandler());
                AppUtils.writeLog("MyHandler.cdasresponse "
                        + MyHandler.cdasresponse.code
                        + MyHandler.cdasresponse.description);
                errorResponse.code = MyHandler.cdasresponse.code;
                errorResponse.description = MyHandler.cdasresponse.description;

                e.printStackTrace();

            } else {
                errorResponse = new ErrorResponse();
                AppUtils.writeLog("Inside SOCket timeout-cDAS login");
                result = "<Response xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><Status><Code>51</Code><Description>SocketTimeout</Description></Status></Response>";
                Xml.parse(result, new MyHandler());
                AppUtils.writeLog("MyHandler.cdasresponse "
                        + MyHandler.cdasresponse.code
                        + MyHandler.cdasresponse.description);
                errorResponse.code = MyHandler.cdasresponse.code;
                errorResponse.description = MyHandler.cdasresponse.description;

                e.printStackTrace();
            }


        }
        return errorResponse;
    }

    private ErrorResponse getNewMessage() {

        // Fetches pending messages using the cDAS session headers stored at login. When
        // Status.Code is 0, it saves the raw text of the Messages array into the message_List
        // preferences under the key message. Every exception is swallowed. The result is null if
        // the request or the root JSON parse fails; otherwise it is an ErrorResponse carrying only
        // the status code.
        ErrorResponse errorResponse = null;
        DefaultHttpClient httpclient = new DefaultHttpClient();
        StringBuilder getNewMessageURl = buildUrl(R.string.cDASbaseUrl, R.string.getNewMessageUrl);

        HttpGet httpGet = new HttpGet(getNewMessageURl.toString());
        setTimeouts(httpGet.getParams(), SOCKET_TIMEOUT);
        httpGet.addHeader("Accept", "application/json");

        httpGet.addHeader("Connection", "Keep-alive");

        // The three values stored by cDASlogin are sent back as request headers; every
        // header-authenticated cDAS call in this class sends them the same way.
        httpGet.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
        httpGet.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());
        httpGet.addHeader("x-dei-sec-code", AppUtils.getAppUtilsObject().getCDAS_SECURITY_CODE());
        String result = null;

        try {
            HttpResponse httpResponse = httpclient.execute(httpGet);

            result = retrieveInputStream(httpResponse.getEntity().getContent());
            JSONObject rootObject = new JSONObject(result);

            errorResponse = new ErrorResponse();
            JSONObject response = rootObject.getJSONObject("Status");
            errorResponse.code = response.getInt("Code");

            if (errorResponse.code == 0) {
                // getJSONArray throws JSONException when Messages is missing, so in that case the
                // catch runs and the stored message list is left unchanged.
                JSONArray messageArray = rootObject.getJSONArray("Messages");

                SharedPreferences sharedPreferences = ViperApplication.sAppContext.
                        getSharedPreferences("message_List", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (null != messageArray) {
                    editor.putString("message", messageArray.toString());
                } else {
                    editor.putString("message", null);
                }
                // commit writes synchronously and replaces any message list stored by an earlier
                // call.
                editor.commit();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return errorResponse;
    }

    /**
     * Method called to provide current location to server.
     */
    public ErrorResponse updateLocation(Location currLocation) {


        // Posts latitude, longitude and the current time zone as a JSON object and returns
        // Status.Code and Status.Description. Only SocketTimeoutException is turned into code 51.
        // Other IOExceptions, including ClientProtocolException and connect failures, reach the
        // outer catch and return null. A reply that is not the expected JSON gives 31.
        ErrorResponse errorResponse = null;
        DefaultHttpClient httpclient = new DefaultHttpClient();
        StringBuilder updateLocationUrl = buildUrl(R.string.cDASbaseUrl,
                R.string.cDASupdateLocationUrl);


        HttpPost httpPost = new HttpPost(updateLocationUrl.toString());
        setTimeouts(httpPost.getParams(), SOCKET_TIMEOUT);
        httpPost.addHeader("Accept", "text/html,application/xhtml+xml," +
                "application/xml;q=0.9,*/*;q=0.8");
        httpPost.addHeader("Accept-Encoding", "gzip, deflate");
        httpPost.addHeader("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.7");
        httpPost.addHeader("Content-Type", "application/json; charset=UTF-8");
        httpPost.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
        httpPost.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());
        httpPost.addHeader("x-dei-sec-code", AppUtils.getAppUtilsObject().getCDAS_SECURITY_CODE());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("latitude", currLocation.getLatitude());
            jsonObject.put("longitude", currLocation.getLongitude());
            // AppUtils.getCurrentTimeZone supplies the time zone value, and its format is whatever
            // that helper returns.
            jsonObject.put("timezone", AppUtils.getCurrentTimeZone());

            AppUtils.writeLog(jsonObject.toString());
            StringEntity se = new StringEntity(jsonObject.toString());
            // The second setContentEncoding call replaces the value set by the first, so the
            // entity's content encoding ends up as UTF-8. The request's Content-Type header was
            // already added above.
            se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
            se.setContentEncoding("UTF-8");
            httpPost.setEntity(se);

            String result = null;
            HttpResponse httpResponse;
            try {
                httpResponse = httpclient.execute(httpPost);
                result = retrieveInputStream(httpResponse.getEntity().getContent());

            } catch (SocketTimeoutException e) {
                AppUtils.writeLog("Inside Socket Time out-Update Location");
                // The canned text has the same shape as a real reply, so it goes through the same
                // Status parsing and returns code 51 with description SocketTimeout.
                result = "{\"Status\":{\"Code\":51,\"Description\":\"SocketTimeout\"}}";
                e.printStackTrace();
                JSONObject respJsonObject = new JSONObject(result);

                errorResponse = new ErrorResponse();

                AppUtils.writeLog("Set Schedule Response " + result);
                JSONObject responsejsonobj = respJsonObject.getJSONObject("Status");
                // Code is read with getString and parsed, which accepts both the number 0 and the
                // string "0" in the reply. A non-numeric code throws NumberFormatException, and
                // none of the catches in this method handle it.
                errorResponse.code = Integer.parseInt(responsejsonobj.getString("Code"));
                errorResponse
                        .description = responsejsonobj.getString("Description");
                AppUtils.writeLog("respJsonObject.getInt(\"code\") " + errorResponse.code);
                return errorResponse;
            }
            AppUtils.writeLog("Update Location Response " + result);
            JSONObject respJsonObject = new JSONObject(result);

            errorResponse = new ErrorResponse();

            AppUtils.writeLog("Set Schedule Response " + result);
            JSONObject responsejsonobj = respJsonObject.getJSONObject("Status");
            // A normal reply is parsed the same way as the canned one. If Status or Description is
            // missing, the JSONException catch below sets 31.
            errorResponse.code = Integer.parseInt(responsejsonobj.getString("Code"));
            errorResponse
                    .description = responsejsonobj.getString("Description");
            AppUtils.writeLog("respJsonObject.getInt(\"code\") " + errorResponse.code);


        } catch (JSONException e) {
            if (errorResponse == null) {
                errorResponse = new ErrorResponse();
            }
            errorResponse.code = 31;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return errorResponse;
    }

    public ErrorResponse setSchedule(String data) {
        // Posts the caller's JSON text unchanged to the cDAS set-schedule endpoint with the
        // session headers. It returns the reply's Status code and description.
        // ClientProtocolException and IllegalStateException are caught before IOException and
        // return the fresh ErrorResponse with its initial code. Every other IOException, connect
        // failures included, becomes code 51.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        String result = null;
        ErrorResponse errorResponse;
        StringBuilder updateLocationUrl = buildUrl(R.string.cDASbaseUrl,
                R.string.cDASsetScheduleUrl);


        HttpPost httpPost = new HttpPost(updateLocationUrl.toString());
        setTimeouts(httpPost.getParams(), SOCKET_TIMEOUT);
        httpPost.addHeader("Accept", "text/html,application/xhtml+xml," +
                "application/xml;q=0.9,*/*;q=0.8");
        httpPost.addHeader("Accept-Encoding", "gzip, deflate");
        httpPost.addHeader("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.7");
        httpPost.addHeader("Content-Type", "application/json; charset=UTF-8");
        httpPost.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
        httpPost.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());
        httpPost.addHeader("x-dei-sec-code", AppUtils.getAppUtilsObject().getCDAS_SECURITY_CODE());
        try {
            StringEntity se = new StringEntity(data);
            se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
            se.setContentEncoding("UTF-8");
            httpPost.setEntity(se);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // The ErrorResponse is created before the request so that every exit path below has an
        // object to return.
        errorResponse = new ErrorResponse();
        HttpResponse httpResponse;
        try {
            httpResponse = httpclient.execute(httpPost);
            result = retrieveInputStream(httpResponse.getEntity().getContent());

            try {
                JSONObject respJsonObject = new JSONObject(result);
                AppUtils.writeLog("Set Schedule Response " + result);


                JSONObject responsejsonobj = respJsonObject.getJSONObject("Status");
                errorResponse.code = Integer.parseInt(responsejsonobj.getString("Code"));
                AppUtils.writeLog("respJsonObject.getInt(\"code\") " + errorResponse.code);
                errorResponse.description = responsejsonobj.getString("Description");
            } catch (JSONException e) {
                // An unparseable reply returns 31 at once and skips the final log line.
                errorResponse.code = 31;
                return errorResponse;
            }


        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            AppUtils.writeLog("Inside SOCket timeout-set Schedule");
            // The canned text has the same shape as a real Status reply, so the same parsing
            // yields code 51 and description SocketTimeout.
            result = "{\"Status\":{\"Code\":51,\"Description\":\"SocketTimeout\"}}";
            e.printStackTrace();

            try {
                errorResponse = new ErrorResponse();
                JSONObject respJsonObject = new JSONObject(result);
                AppUtils.writeLog("Set Schedule Response " + result);


                JSONObject responsejsonobj = respJsonObject.getJSONObject("Status");
                errorResponse.code = Integer.parseInt(responsejsonobj.getString("Code"));
                AppUtils.writeLog("respJsonObject.getInt(\"code\") " + errorResponse.code);
                errorResponse.description = responsejsonobj.getString("Description");
            } catch (JSONException e1) {
                errorResponse.code = 31;
            }
            return errorResponse;

        }

        AppUtils.writeLog("Set Schedule Response " + result);
        return errorResponse;
    }

    public void setUpdateTime(String update_time) {


    }

    /**
     * Method called to provide schedule list for a vehicle
     *
     * @throws IOException
     * @throws ClientProtocolException
     */
    public String getSchedule(String asset_id) throws ClientProtocolException, IOException {

        // Returns the raw body of the cDAS get-schedule call, or the canned Status-51 text on an
        // IOException. parseGetscheduleResponse reads that canned text like a real reply. A
        // ClientProtocolException is caught first and leaves the result null.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        String result = null;
        StringBuilder getscheduleUrl = buildUrl(R.string.cDASbaseUrl,
                R.string.cDASgetScheduleUrl);
        AppUtils.writeLog(getscheduleUrl.toString() + "/" + asset_id);

        // The asset id is added as the last path segment without URL encoding, so it must not
        // contain characters that need escaping.
        HttpGet httpGet = new HttpGet(getscheduleUrl.toString() + "/" + asset_id);
        setTimeouts(httpGet.getParams(), SOCKET_TIMEOUT);
        httpGet.addHeader("Accept", "application/json");

        httpGet.addHeader("Accept-Encoding", "gzip, deflate");
        httpGet.addHeader("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.7");
        httpGet.addHeader("Content-Type", "application/json; charset=UTF-8");
        httpGet.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
        httpGet.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());
        httpGet.addHeader("x-dei-sec-code", AppUtils.getAppUtilsObject().getCDAS_SECURITY_CODE());
        try {

            HttpResponse httpResponse = httpclient.execute(httpGet);

            result = retrieveInputStream(httpResponse.getEntity().getContent());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // The canned text nests Code under Status so that parseGetscheduleResponse reads it
            // the same way as a server reply.
            result = "{\"Status\":{\"Code\":51,\"Description\":\"SocketTimeout\"}}";
            AppUtils.writeLog("Inside Socket Time out-Get Schedule");
            e.printStackTrace();


            return result;


        }

        AppUtils.writeLog("->GETSCHEDULE_RESULT->" + result);
        return result;
    }

    public String getDTCHistory(String asset_id) throws ClientProtocolException, IOException {

        // Follows the same pattern as getSchedule, but calls the DTC-history endpoint with fewer
        // headers. The body is returned unparsed, and parseDtcHistoryResponses parses it.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        String result = null;
        StringBuilder getscheduleUrl = buildUrl(R.string.cDASbaseUrl,
                R.string.cDASgetDTCHistoryUrl);
        AppUtils.writeLog(getscheduleUrl.toString() + "/" + asset_id);

        HttpGet httpGet = new HttpGet(getscheduleUrl.toString() + "/" + asset_id);
        setTimeouts(httpGet.getParams(), SOCKET_TIMEOUT);
        httpGet.addHeader("Accept", "application/json");
        httpGet.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
        httpGet.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());
        httpGet.addHeader("x-dei-sec-code", AppUtils.getAppUtilsObject().getCDAS_SECURITY_CODE());
        try {
            HttpResponse httpResponse = httpclient.execute(httpGet);

            result = retrieveInputStream(httpResponse.getEntity().getContent());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // An IOException returns the Status-51 canned text at once, so the result log line
            // below is skipped.
            result = "{\"Status\":{\"Code\":51,\"Description\":\"SocketTimeout\"}}";
            AppUtils.writeLog("Inside Socket Time out-GET DTC HISTORY");
            return result;

        }

        AppUtils.writeLog("->GETDTCHISTORY_RESULT->" + result);
        return result;
    }

    public ErrorResponse getCurrentDTCCode(String asset_id) throws ClientProtocolException, IOException {

        // Unlike the other cDAS readers in this class, this one expects Code and Description at
        // the top level of the reply, not under Status. Its canned timeout text is therefore a
        // flat object.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        String result = null;
        StringBuilder getscheduleUrl = buildUrl(R.string.cDASbaseUrl,
                R.string.cDASgetCurrentDTCCodeUrl);
        AppUtils.writeLog(getscheduleUrl.toString() + "/" + asset_id);

        ErrorResponse errorResponse = null;
        HttpGet httpGet = new HttpGet(getscheduleUrl.toString() + "/" + asset_id);
        setTimeouts(httpGet.getParams(), SOCKET_TIMEOUT);
        httpGet.addHeader("Accept", "application/json");

        httpGet.addHeader("Accept-Encoding", "gzip, deflate");
        httpGet.addHeader("Accept-Charset", "ISO-8859-1,utf-8;q=0.7,*;q=0.7");
        httpGet.addHeader("Connection", "Keep-alive");
        httpGet.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
        httpGet.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());
        httpGet.addHeader("x-dei-sec-code", AppUtils.getAppUtilsObject().getCDAS_SECURITY_CODE());
        try {

            HttpResponse httpResponse = httpclient.execute(httpGet);

            result = retrieveInputStream(httpResponse.getEntity().getContent());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // This canned text is flat, matching the parsing below: it yields code 51 and
            // description SocketTimeout.
            result = "{\"Code\":51,\"Description\":\"SocketTimeout\"}";
            AppUtils.writeLog("Inside socket Timeout--GETCURRENT DTC CODE");
            e.printStackTrace();
        }

        AppUtils.writeLog("->GETCURRENTDTCCODE_RESUL  T->" + result);
        try {
            JSONObject respJsonObject = new JSONObject(result);
            AppUtils.writeLog("Set current dtc code " + result);

            errorResponse = new ErrorResponse();
            // Code is read as a string and then parsed. For example, a reply of
            // {"Code":0,"Description":"OK"} gives code 0 and description OK. A non-numeric Code
            // throws NumberFormatException, which is not caught here.
            int code = Integer.parseInt(respJsonObject.getString("Code"));
            String description = respJsonObject.getString("Description");
            AppUtils.writeLog("respJsonObject.getInt(\"code\") " + code);
            AppUtils.writeLog("Description" + description);
            errorResponse.code = code;
            errorResponse.description = description;
        } catch (JSONException e) {
            if (errorResponse == null) {
                errorResponse = new ErrorResponse();
            }
            // A missing key or an unparseable body gives 31. errorResponse can still be null at
            // this point if the root object failed to parse.
            errorResponse.code = 31;
        }


        return errorResponse;
    }

    /**
     * Method to parse the server response for login
     */
    private Object parseLoginData
    (String Url)
            throws
            JSONException,
            ClientProtocolException,
            IOException, IllegalArgumentException {

        // An empty body returns null. A non-zero summary status is returned as an Integer.
        // Otherwise Return.Results.SessionID is returned. On a network failure,
        // getInputStreamWithoutCookie returns a canned body whose ResponseSummary StatusCode is
        // 51.
        String data = getInputStreamWithoutCookie(Url);
        String sessionId = null;
        if (!TextUtils.isEmpty(data)) {
            // The Return object is read before the status check, so a reply without it throws
            // JSONException even when it carries an error status.
            JSONObject response = new JSONObject(data).getJSONObject("Return");
            ResponseSummary responseSummaryObject = AppParser.getInstance()
                    .parseStandardCalampSummary(data);

            if (responseSummaryObject.mStatusCode != 0) {
                return responseSummaryObject.mStatusCode;
            } else {
                sessionId =
                        response.getJSONObject("Results")
                                .getString("SessionID");
            }
        }

        return sessionId;
    }

    private StringBuilder appendSessionId(StringBuilder Url) {
        // Adds ?sessid= only when a session exists; with no session the URL is sent without it.
        // This must be the last thing appended, because it starts the query string and anything
        // added later would become part of the parameter value.
        if (!TextUtils.isEmpty(HomeTab.sessionid)) {
            Url.append("?sessid=");
            Url.append(HomeTab.sessionid);
        }

        AppUtils.writeLog("Url for advanced search call" + Url);
        return Url;
    }

    /**
     * Method to get alert's data
     *
     * @throws IllegalStateException
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws ClientProtocolException
     */
    public Object getAlerts
    (String
             assetId,
     Context context)
            throws ClientProtocolException,
            IllegalArgumentException,
            IOException, IllegalStateException {

        // Fetches alerts newer than the last alerts call and stores them in TrackDatabase. It then
        // hands the first alert with a recognised event code to deactivationAlert and returns that
        // method's status instead of the list. The event codes map as follows: 51 to alert 0, 92
        // to alert 1, 93 to alert 2 and 84 to alert 3. Otherwise the result is a non-zero response
        // status, 31 on parse errors, or the alert list, which is empty or null when nothing
        // matched or no URL could be built.
        Object statuscode;
        ArrayList<LocateHistoryData> alertsList = null;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.getAlertsUrl);
        if (!TextUtils.isEmpty(Url)) {
            try {
                // buildAlertsUrl extends Url in place through appendInUrl, so its returned string
                // is not needed here. In this mode it adds no session id; parseGetAlertsResponse
                // adds it instead.
                buildAlertsUrl(Url, assetId, false);
                statuscode = parseGetAlertsResponse(Url.toString());

                if (statuscode instanceof ArrayList<?>) {
                    alertsList = (ArrayList<LocateHistoryData>) statuscode;
                } else {
                    return statuscode;
                }
            } catch (ParseException e) {
                statuscode = 31;
                return statuscode;
            } catch (JSONException e) {
                statuscode = 31;
                return statuscode;
            }
            AppUtils.writeLog("Alerts from getAlerts" + alertsList);
            // Alerts are saved before the deactivation loop runs. Only a non-empty list touches
            // the database.
            if (alertsList != null && !alertsList.isEmpty()) {
                TrackDatabase trackDatabase = TrackDatabase.getInstance(context);
                // Store the alerts in the database
                trackDatabase.saveAlerts(alertsList);

                for (LocateHistoryData locateHistory : alertsList) {
                    int alertCode = -1;
                    // Event codes outside these four leave alertCode at -1, and that alert is
                    // skipped.
                    if (locateHistory.eventCode == 51) {
                        alertCode = 0;
                    } else if (locateHistory.eventCode == 84) {
                        alertCode = 3;
                    } else if (locateHistory.eventCode == 92) {
                        alertCode = 1;
                    } else if (locateHistory.eventCode == 93) {
                        alertCode = 2;
                    }
                    // Only the first matching alert is handled, because the method returns inside
                    // the loop. For example, alerts with event codes 60, 92 and 51 skip 60, call
                    // deactivationAlert with alert code 1 for 92, and never reach 51.
                    if (alertCode == 0 ||
                            alertCode == 3 ||
                            alertCode == 1 ||
                            alertCode == 2) {
                        statuscode = deactivationAlert(locateHistory, alertCode);
                        return statuscode;
                    }
                }
            }
        }
        statuscode = alertsList;
        return statuscode;
    }

    /**
     * Method to parse response for alerts
     *
     * @throws IOException
     * @throws IllegalArgumentException
     * @throws ClientProtocolException
     */
    private Object parseGetAlertsResponse
    (String
             Url)
            throws
            JSONException,
            ClientProtocolException,
            IllegalArgumentException, IOException {


        String data = null;
        // This checks for null only, so an empty but non-null session id still adds ?sessid= with
        // no value. Mode 3 of postInputStream sends the form field Fields=update_time,FixStatus.
        if (null != HomeTab.sessionid) {
            data = postInputStream(
                    Url + "?sessid=" + HomeTab.sessionid, 3, null, null);
        } else {
            data = postInputStream(Url, 3, null, null);
        }
        ArrayList<LocateHistoryData> alertsList = null;


        if (!TextUtils
                .isEmpty(data)) {
            AppUtils.writeLog("Alerts from parseGetAlertResponse" + !TextUtils.isEmpty(data));
            ResponseSummary responseSummary = AppParser.getInstance()
                    .parseStandardCalampSummary(data);
            // A non-zero summary status is returned as an Integer, so getAlerts hands it straight
            // back to its caller.
            if (responseSummary.mStatusCode != 0) {
                return responseSummary.mStatusCode;
            } else {
                AppUtils.writeLog("Alerts from parseGetAlertResponse 1" +
                        String.valueOf(responseSummary.mStatusCode == 0));
                // The entries are read from Return.Results.History. A missing level throws
                // JSONException, which getAlerts turns into 31.
                JSONArray history = new JSONObject(data)
                        .getJSONObject(
                                "Return").getJSONObject(
                                "Results")
                        .getJSONArray("History");
                alertsList = new ArrayList<LocateHistoryData>();

                int historySize = history.length();
                AppUtils.writeLog("History size in alerts" + historySize);
                // With short-circuit evaluation, an empty history leaves the stored last-call time
                // untouched. When there are entries, the current start date is saved before they
                // are parsed, so the next call's window begins here even if parsing later fails.
                // If saveLastAlertsCallTime returns false, an empty list is returned.
                if (historySize > 0
                        && AppUtils.getAppUtilsObject().saveLastAlertsCallTime(
                        AppUtils.getStartDate(false))) {

                    AppUtils.writeLog("Alerts from parseGetAlertResponse 2" + historySize);
                    for (int index = 0; index < historySize; index++) {
                        JSONObject historyObject = history
                                .getJSONObject(index);

                        LocateHistoryData locateHistory = new LocateHistoryData();
                        locateHistory.eventCode =
                                AppUtils.getAppUtilsObject()
                                        .converToInt(historyObject.getString(
                                                "EventCode"
                                                ));
                        // Only the event codes listed here are kept; every other history entry is
                        // dropped. These entries are parsed without time zone conversion.
                        switch (locateHistory.eventCode) {
                            case 51:
                            case 60:
                            case 84:
                            case 92:
                            case 93:
                            case 200:
                            case 201:
                            case 202:
                            case 203:
                            case 204:
                            case 205:


                                locateHistory = parseAction(locateHistory, historyObject, false);
                                AppUtils.writeLog("Alerts from parseGetAlertResponse 3" +
                                        locateHistory);
                                // For speed events, the server's description is replaced with the
                                // locally formatted speed text.
                                if (locateHistory.eventCode == 51) {
                                    locateHistory.description = getSpeedValue(locateHistory.assetId);
                                }

                                alertsList.add(locateHistory);
                                AppUtils.writeLog("Alerts from parseGetAlertResponse123" +
                                        alertsList);

                                break;


                            default:
                                break;
                        }
                    }
                }

            }

        }
        return alertsList;
    }

    /**
     * returns the speed value from database to display in the alert text
     */
    private String getSpeedValue(String assetId) {

        // Returns the event_code_51 string resource with the stored speed-and-units text filled
        // in, or N/A when the database has no value or throws. For example, a stored value of 65
        // mph is placed into the resource's placeholder.
        String valueOfSpeedAlert = "N/A";
        if (ViperApplication.sAppContext != null) {
            TrackDatabase trackDatabase = TrackDatabase.getInstance(ViperApplication.sAppContext);
            String speedAndUnits = null;
            try {
                speedAndUnits = trackDatabase.getSpeedAndUnits(assetId);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(speedAndUnits)) {
                valueOfSpeedAlert = speedAndUnits;
            }
        }

        return String.format((ViperApplication.sAppContext.getString(R.string
                .event_code_51)), valueOfSpeedAlert);
    }

    public int deactivationAlert(LocateHistoryData
                                         locateHistory,
                                 int alertCode) {

        // Turns off a triggered alert on the server and on the device, but only when
        // compareTwoDates accepts the alert's date against the stored time of fix for that asset
        // and alert type. First the matching schedules are deleted. Then the device command for
        // that alert type is sent, and on success the database row is marked. The method returns
        // alertCode unchanged both when the date check skips the work and when everything
        // succeeds. Otherwise it returns the first non-zero server status, or 31 on a JSON error.
        int statuscode = alertCode;
        String deviceId;
        try {

            TrackDatabase trackDatabase = TrackDatabase.getInstance(ViperApplication.sAppContext);
            // getTimeOfFix reads the value named in its second argument. Here it reads the
            // timestamp; below it reads the geoPoint for the zone alerts.
            String timeOfFix = trackDatabase.getTimeOfFix(locateHistory.assetId,
                    "timestamp", alertCode);

            if (AppUtils.getAppUtilsObject().
                    compareTwoDates(locateHistory.date, timeOfFix)) {
                ResponseSummary responseSummary = new ResponseSummary();
                ServerCommunication serverCommunication =
                        ServerCommunication.getInstance(ViperApplication.sAppContext);
                responseSummary = serverCommunication.deleteTrackAlerts(alertCode,
                        locateHistory.assetId);

                // A failed schedule deletion returns its status here, before any device command is
                // sent.
                if (responseSummary.mStatusCode != 0) {
                    return responseSummary.mStatusCode;
                }
                if (responseSummary.mStatusCode == 0 || responseSummary.mStatusCode == -1) {
                    if (null != ViperApplication.sAppContext) {
                        TrackDatabase trackdb = TrackDatabase.
                                getInstance(ViperApplication.sAppContext);
                        deviceId = trackdb.getDeviceId(locateHistory.assetId);


                        // With no stored device id, no command is sent. responseSummary still
                        // holds the deletion result (0), so the alert row is still marked below.
                        if (!TextUtils.isEmpty(deviceId)) {
                            switch (alertCode) {
                                case 0:
                                    // Alert 0 is cleared by raising the speed threshold to 200mph,
                                    // not by removing the alert.
                                    responseSummary =
                                            serverCommunication.
                                                    setSpeedAlert("200mph", deviceId);
                                    break;
                                case 1:
                                    // Code 1 makes setLockdownAlert use the disableMomentAlert
                                    // URL.
                                    responseSummary = serverCommunication.setLockdownAlert
                                            (1, deviceId);
                                    break;
                                case 2:
                                    // The zone alerts need the geoPoint stored for this asset and
                                    // alert type. If none is stored, no command is sent, and the
                                    // deletion result still counts as success.
                                    String geoPoints1 =
                                            trackDatabase.getTimeOfFix(locateHistory.assetId,
                                                    "geoPoint",
                                                    alertCode);
                                    if (!TextUtils.isEmpty(geoPoints1)) {
                                        responseSummary =
                                                serverCommunication.
                                                        deactivateGeoZone(true, geoPoints1, deviceId);
                                    }
                                    break;
                                case 3:
                                    String geoPoints =
                                            trackDatabase.getTimeOfFix(locateHistory.assetId,
                                                    "geoPoint",
                                                    alertCode);

                                    // Alert 3 uses the non-smart zone (false); alert 2 above uses
                                    // the smart zone (true).
                                    if (!TextUtils.isEmpty(geoPoints)) {
                                        responseSummary =
                                                serverCommunication.
                                                        deactivateGeoZone(false, geoPoints, deviceId);
                                    }
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                    // The alert row is updated only when the last call succeeded. That call is the
                    // device command if one was sent, otherwise the deletion.
                    if (responseSummary.mStatusCode == 0) {
                        if (!TextUtils.isEmpty(locateHistory.assetId)) {
                            try {
                                // The row for this asset and alert code is updated with 0. A
                                // NullPointerException from the database layer is swallowed, so
                                // the returned status reflects only the server result.
                                trackDatabase.updateAlertAfterDeactivation
                                        (0,
                                                locateHistory.assetId, alertCode);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        statuscode = responseSummary.mStatusCode;
                    }


                } else {
                    statuscode = responseSummary.mStatusCode;
                }

            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // Any JSON failure, from the schedule listing through the device command, gives 31
            // instead of an exception.
            statuscode = 31;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return statuscode;
    }


    public CarInfoData readAsset(String assetId)
            throws ClientProtocolException, IOException {
        CarInfoData carInfoResult;
        // The URL has the form …/<assetId>/?sessid=…, with the asset id inserted unencoded and the
        // session id added last.
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.readAsset);
        Url.append(assetId);
        Url.append("/");
        Url = appendSessionId(Url);

        try {
            // A reply that is not the expected JSON gives a CarInfoData whose errorCode is 31. An
            // empty body throws IOException from getCarInfo and reaches the caller.
            carInfoResult = getCarInfo(Url.toString());

        } catch (JSONException e) {
            carInfoResult = new CarInfoData();
            carInfoResult.errorCode = 31;
            e.printStackTrace();
        }

        return carInfoResult;
    }

    private CarInfoData getCarInfo
            (String Url) throws ClientProtocolException, IOException, JSONException {
        // Fills carInfoData in a fixed order: Field5, Field6, Field4, Field1, Field8, Field9. A
        // null or missing field becomes an empty string, so the list always has six entries on
        // success. Readers must index by position; for example, index 2 is Field4. A non-zero
        // status is copied into errorCode and leaves the list empty.
        CarInfoData carinfo = new CarInfoData();

        // getInputStreamWithCookie returns an empty string only when the response has no content
        // stream. A network error returns the canned body, whose summary status of 51 ends up in
        // errorCode.
        String data = getInputStreamWithCookie(Url, 0);
        if (!TextUtils.isEmpty(data)) {
            AppUtils.writeLog(data);
            // Return and Results are read before the status check, so a reply missing either
            // throws JSONException, which readAsset turns into 31.
            JSONObject response = new JSONObject(data).getJSONObject("Return");
            JSONObject responseObject = response.getJSONObject("Results");
            ResponseSummary responseSummaryObject = AppParser.getInstance()
                    .parseStandardCalampSummary(data);
            if (responseSummaryObject.mStatusCode == 0) {
                if (responseObject.isNull("Field5")) {
                    carinfo.carInfoData.add("");
                } else {
                    carinfo.carInfoData.add(responseObject.getString("Field5"));
                }
                if (responseObject.isNull("Field6")) {
                    carinfo.carInfoData.add("");
                } else {
                    carinfo.carInfoData.add(responseObject.getString("Field6"));
                }
                if (responseObject.isNull("Field4")) {
                    carinfo.carInfoData.add("");
                } else {
                    carinfo.carInfoData.add(responseObject.getString("Field4"));
                }
                if (responseObject.isNull("Field1")) {
                    carinfo.carInfoData.add("");
                } else {
                    carinfo.carInfoData.add(responseObject.getString("Field1"));
                }
                if (responseObject.isNull("Field8")) {
                    carinfo.carInfoData.add("");
                } else {
                    carinfo.carInfoData.add(responseObject.getString("Field8"));
                }
                if (responseObject.isNull("Field9")) {
                    carinfo.carInfoData.add("");
                } else {
                    carinfo.carInfoData.add(responseObject.getString("Field9"));
                }

            } else {
                carinfo.errorCode = responseSummaryObject.mStatusCode;
            }
        } else {
            // An empty body is reported as an IOException, not as a status code.
            throw new IOException();
        }
        return carinfo;

    }

    /**
     * Method to get device or cars list
     */
    public Object getDeviceList
    () throws ClientProtocolException, IllegalArgumentException, IOException {


        // Returns an ArrayList of Cars on success, null when no URL can be built, or 31 when the
        // JSON is malformed. A non-zero server status gives an empty list, because
        // parseDeviceListData returns only a list or null. The non-list branch here therefore
        // passes back null.
        ArrayList<Cars> deviceInfoList = null;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.deviceListUrl);
        if (!TextUtils.isEmpty(Url)) {
            AppUtils.writeLog("Device info ");
            Url = appendSessionId(Url);
            try {
                // The session id was added by appendSessionId. Any cookies captured at login are
                // replayed by getInputStreamWithCookie.
                Object o = parseDeviceListData(Url.toString());
                AppUtils.writeLog("parsed Device info " + o);
                if (o instanceof ArrayList<?>) {
                    deviceInfoList = (ArrayList<Cars>) o;
                } else {
                    return o;
                }
            } catch (JSONException e) {
                return 31;

            }

        }
        return deviceInfoList;
    }

    public Object getAirTimePlan(String assetId) throws ClientProtocolException, IOException {
        // Returns the PlanName string when the status is 0 and the name is not empty, and 31 on
        // malformed JSON. Otherwise it returns null, so a server error and a missing plan look the
        // same to the caller.
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.airTimePlans);
        String data;
        if (!TextUtils.isEmpty(Url)) {
            // The asset id goes directly after the resource path with no separator or encoding,
            // and the session id is added after it.
            Url.append(assetId);
            Url = appendSessionId(Url);
            data = getInputStreamWithCookie(Url.toString(), 0);

            try {
                ResponseSummary responseSummary =
                        AppParser.getInstance().parseStandardCalampSummary(data);
                if (responseSummary.mStatusCode == 0) {
                    JSONObject response = new JSONObject(data).getJSONObject("Return");
                    // Results is optional here, but when present it must contain PlanName,
                    // otherwise JSONException gives 31.
                    if (response.has("Results")) {
                        JSONObject resultObject = response.getJSONObject("Results");
                        String planName = resultObject.getString("PlanName");
                        if (!TextUtils.isEmpty(planName)) {
                            return planName;
                        }
                    }

                }
            } catch (JSONException e) {
                return 31;
            }


        }
        return null;
    }

    /**
     * Method to parse the response of device list
     */
    private Object parseDeviceListData
    (String Url)
            throws
            JSONException,
            ClientProtocolException,
            IllegalArgumentException, IOException {

        // Each device object must carry AirId, Id, Name, DeviceId, InterfaceType and Field8; one
        // missing key fails the whole parse with JSONException. Status and
        // CustomerDeviceCapabilities are optional. The list is empty when the summary status is
        // non-zero.
        AppUtils.writeLog("Inside parse Device List data");
        ArrayList<Cars> deviceInfoList = null;
        String data = getInputStreamWithCookie(Url, 0);
        if (data != null) {
            deviceInfoList = new ArrayList<Cars>();
            AppUtils.writeLog("data is dghsjdh" + data);
            if (data != null) {
                AppUtils.writeLog("advanced search response :" + data);
                // Return is read before the status is checked, so a reply without it throws even
                // when it reports an error.
                JSONObject response = new JSONObject(data).getJSONObject("Return");
                ResponseSummary responseSummaryObject = AppParser.getInstance()
                        .parseStandardCalampSummary(data);

                if (responseSummaryObject.mStatusCode == 0) {

                    JSONObject resultObject = response.getJSONObject("Results");
                    JSONArray devArray = resultObject.getJSONArray("Devices");

                    int deviceSize = devArray.length();

                    for (int deviceCount = 0; deviceCount < deviceSize; deviceCount++) {
                        Cars deviceInfo = new Cars();
                        JSONObject deviceObject = devArray.getJSONObject(deviceCount);
                        deviceInfo.airId = deviceObject.getString("AirId");
                        deviceInfo.assetId = deviceObject.getString("Id");
                        deviceInfo.carName = deviceObject.getString("Name");
                        deviceInfo.deviceId = deviceObject.getString("DeviceId");
                        deviceInfo.interfaceType = deviceObject.getString
                                ("InterfaceType");
                        // getString renders a JSON null as the text null, which is why this string
                        // comparison is needed. Both an empty and a null InterfaceType become -1.
                        if (TextUtils.isEmpty
                                (deviceInfo.interfaceType) || deviceInfo.interfaceType.equals("null")) {
                            deviceInfo.interfaceType = "-1";
                        }
                        deviceInfo.field8 = deviceObject.getString("Field8");
                        // flag starts as the string false, not as a boolean.
                        deviceInfo.flag = "false";
                        if (deviceObject.has("Status")) {
                            deviceInfo.advancedSearchstatus =
                                    deviceObject.getString("Status");
                        }
                        if (deviceObject.has("CustomerDeviceCapabilities")) {

                            deviceInfo.customerdevicecapabilities = deviceObject
                                    .getString("CustomerDeviceCapabilities");
                            // Both an empty value and the text null are kept as they are, with no
                            // conversion.
                            if (!TextUtils.isEmpty(deviceInfo.customerdevicecapabilities) &&
                                    !deviceInfo.customerdevicecapabilities.equals("null")) {
                                // For example, hex 1A parses to 26, whose binary form is 11010; it
                                // is padded to 24 characters as nineteen zeros followed by 11010.
                                // Values wider than 24 bits give a longer string. Values above
                                // 7FFFFFFF throw NumberFormatException from Integer.parseInt.
                                // Non-hex values are kept as they are.
                                if (AppUtils.isHex(deviceInfo.customerdevicecapabilities)) {
                                    // Hex capabilities become a 24 character bit string
                                    deviceInfo.customerdevicecapabilities =
                                            String.format("%24s",
                                                    Integer.toBinaryString(Integer
                                                            .parseInt(deviceInfo
                                                                    .customerdevicecapabilities, 16))).replaceAll(" ", "0");
                                }

                            }
                            AppUtils.writeLog(
                                    "Customer Device Capabilities value from response"
                                            + deviceInfo.customerdevicecapabilities);
                        } else {

                            // Devices without the key get 24 zero characters, the same width as a
                            // converted value.
                            deviceInfo.customerdevicecapabilities = "000000000000000000000000";


                            AppUtils.writeLog(
                                    "Customer Device Capabilities " +
                                            "value from hard coded temporarily"
                                            + deviceInfo.customerdevicecapabilities);
                        }
                        AppUtils.writeLog(
                                "carName: "
                                        + deviceInfo.carName);
                        AppUtils.writeLog(
                                "field8: "
                                        + deviceInfo.field8);
                        deviceInfoList.add(deviceInfo);
                    }
                }

            } else {
                return deviceInfoList;
            }
        }


        return deviceInfoList;

    }

    /**
     * Method to change the name of the cars/device
     *
     * @throws IOException
     * @throws ClientProtocolException
     */
    public ResponseSummary changeVehicleName
    (String
             assedId,
     Object
             newName)
            throws
            ClientProtocolException,
            IOException {

        // The asset id goes into the path. parseServerResponse mode 2 posts newName through
        // postInputStream body mode 0. That mode expects a HashMap of String to String with Name
        // and at most one of Field5, Field6, Field4 or Field1, checked in that order. For example,
        // a map with Name, Field6 and Field1 sends only Name and Field6.
        ResponseSummary responseSummaryObject;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.changeVehicleNameUrl);
        Url.append(assedId);
        Url.append("/");

        try {
            // With no session id, parseServerResponse sends nothing and returns a blank
            // ResponseSummary.
            responseSummaryObject = parseServerResponse(Url.toString(), 2, newName);

        } catch (JSONException e) {
            responseSummaryObject = new ResponseSummary();
            responseSummaryObject.mStatusCode = 31;
        }
        return responseSummaryObject;


    }

    /**
     * Method to send specific data to the device
     *
     * @throws IOException
     * @throws ClientProtocolException
     */
    public ResponseSummary sendDeviceCommand
    (String
             deviceId,
     String
             typeOfCommand)
            throws
            ClientProtocolException,
            IOException {
        ResponseSummary responseSummaryObject;

        // The URL has the form …/deviceCommand/<deviceId>/<command>. The command is appended
        // unencoded, so it must already be URL-safe and can include extra path segments.
        String Url = buildDeviceCommandUrl(deviceId, typeOfCommand);

        try {
            responseSummaryObject = parseServerResponse(Url.toString(), 1, null);
        } catch (JSONException e) {
            responseSummaryObject = new ResponseSummary();
            responseSummaryObject.mStatusCode = 31;
        }

        return responseSummaryObject;
    }

    /**
     * Method called to register device token
     */
    public void registerDeviceToken
    () {

        // Registers the telephony device id, as …/<deviceId>/viper, through the cookie-replaying
        // GET and ignores the reply. TelephonyManager.getDeviceId needs the READ_PHONE_STATE
        // permission and can return null; StringBuilder then appends the text null.
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.registerDeviceTokenUrl);
        if (!TextUtils.isEmpty(Url)) {

            TelephonyManager mngr = (TelephonyManager) ViperApplication.sAppContext.
                    getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = mngr.getDeviceId();
            AppUtils.writeLog("get device token" + deviceId);
            Url.append(deviceId);
            Url.append("/");
            Url.append(APP);
            try {
                AppUtils.writeLog("get device token 1" + deviceId);
                getInputStreamWithCookie(Url.toString(), 0);
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to call for forgot password and sending user details to the server.
     */
    public int forgorPassword
    (String
             userName)
            throws
            ClientProtocolException,
            IOException {
        // The user name is trimmed and UTF-8 encoded. The request goes through the
        // cookie-capturing GET, so it also replaces cookiesArray when the reply sets cookies. The
        // result is the summary status, 31 on malformed JSON, or the initial status of a blank
        // ResponseSummary when the body is empty.
        ResponseSummary responseSummaryObject;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.forgotPassUrl);
        Url.append(URLEncoder.encode(userName.trim(), "UTF-8"));

        try {
            responseSummaryObject = parseForgotPasswordServerResponse(Url.toString());
        } catch (JSONException e) {
            return 31;
        }

        return responseSummaryObject.mStatusCode;
    }

    /**
     * Method which is used by a logged in user to update a password.
     */
    public int updatePassword
    (String
             newPassword,
     String
             oldPassword)
            throws
            ClientProtocolException,
            IOException {
        ResponseSummary responseSummaryObject;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.updatePassUrl);
        // The old and new passwords go into the path in that order. They use the default-charset
        // encoder, which turns spaces into '+'.
        oldPassword = URLEncoder.encode(oldPassword);
        newPassword = URLEncoder.encode(newPassword);
        Url.append(oldPassword);
        Url.append("/");
        Url.append(newPassword);
        try {
            // Like every parseServerResponse call, nothing is sent without a session id; the
            // initial status of a blank ResponseSummary comes back instead.
            responseSummaryObject = parseServerResponse(Url.toString(), 1, null);
        } catch (JSONException e) {
            return 31;
        }
        return responseSummaryObject.mStatusCode;
    }

    /**
     * Method to parse the server response for all basic call
     */
    private ResponseSummary parseServerResponse
    (String
             Url,
     int
             action,
     Object
             newName)
            throws
            JSONException,
            ClientProtocolException,
            IOException {
        // This is the shared path for simple calls. It adds ?sessid=, then sends either a GET
        // (action 1) or a form POST through postInputStream mode 0 (action 2), and reads the
        // standard response summary. When HomeTab.sessionid is null, or the action is neither 1
        // nor 2, nothing is sent and the blank ResponseSummary is returned.
        String data = null;
        ResponseSummary responseSummaryObject = new ResponseSummary();

        if (null != HomeTab.sessionid) {
            // The session id is added to the path before the request, so Url must not already
            // contain a query string.
            Url = Url + "?sessid=" + HomeTab.sessionid;

            if (action == 1) {
                data = getInputStreamWithCookie(Url, 0);
            } else if (action == 2) {
                data = postInputStream(Url, 0, newName, null);
            }
            if (!TextUtils.isEmpty(data)) {
                responseSummaryObject = AppParser.getInstance()
                        .parseStandardCalampSummary(data);
                // Status 20 means the session is no longer valid
                if (responseSummaryObject.mStatusCode == 20) {
                    // Clearing the shared session id makes isActive return false. Later
                    // parseServerResponse calls then return without sending anything until a new
                    // session id is stored.
                    HomeTab.sessionid = null;
                }
            }

        }

        return responseSummaryObject;
    }

    public StringBuilder buildUrl(int baseUrl, int appendUrl) {
        StringBuilder Url = null;
        // Returns null when ViperApplication.sAppContext is null; TextUtils.isEmpty treats null as
        // empty.
        if (null != ViperApplication.sAppContext) {
            Url = new StringBuilder(ViperApplication.sAppContext.getResources().getString(baseUrl));
            Url.append(ViperApplication.sAppContext.getString(appendUrl));
        }
        return Url;
    }

    public String getInputStream(Object callNature) throws IOException,
            IllegalArgumentException,
            UnsupportedEncodingException {
        // Posts a form body to ALARM_COM. An Integer 0 builds the login body, an Integer 1 builds
        // the arming-status body, and a String is sent as given. For any other value, sample stays
        // null and new StringEntity(null) throws IllegalArgumentException. No timeouts are set,
        // and IOExceptions reach the caller instead of becoming a canned body.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        String result;
        String sample = null;

        HttpPost postMethod = new HttpPost(ALARM_COM);
        if (callNature instanceof Integer) {
            switch ((Integer) callNature) {
                case 0:
                    sample = loginPostHeader();
                    break;

                case 1:
                    sample = getArmingStatusPostHeader();
                    break;
                default:
                    break;
            }
        } else if (callNature instanceof String) {
            sample = (String) callNature;
            AppUtils.writeLog("sample-else if" + sample);
        }

        // The body is pre-encoded form text, so the content type is set by hand; StringEntity does
        // not set it.
        postMethod.addHeader("Content-Type",
                "application/x-www-form-urlencoded");
        postMethod.setEntity(new StringEntity(sample));
        HttpResponse httpResponse = httpclient.execute(postMethod);
        result = retrieveInputStream(httpResponse.getEntity()
                .getContent());

        AppUtils.writeLog("Result of home control login" +
                result);
        return result;


    }

    private String loginPostHeader() {

        // Fills the ThirdPartyLogin template from the HomeControlCredentials preferences.
        // ApplicationBuildNumber is always 1, DeviceOs is Build.VERSION.SDK and DeviceModel is
        // Build.MODEL. Only the user name and password are URL-encoded; the device id, SDK and
        // model are inserted as they are.
        TelephonyManager mngr = (TelephonyManager) ViperApplication.sAppContext.
                getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = mngr.getDeviceId();
        String postBody =
                "Action=ThirdPartyLogin&Username=%s&Password=%s&ApplicationBuildNumber=%d&" +
                        "Haiku=%s&DeviceUid=%s&DeviceOs=%s&DeviceModel=%s";

        SharedPreferences homeAlarmPref = ViperApplication.sAppContext.
                getSharedPreferences("HomeControlCredentials", Context.MODE_PRIVATE);
        String userName = homeAlarmPref.getString("username", null);
        String au_password = homeAlarmPref.getString("pwd", null);

        // If either stored credential is missing, the template is returned with its %s and %d
        // placeholders unfilled.
        if (userName != null && au_password != null) {
            postBody =
                    String.format(postBody, URLEncoder.encode(userName), URLEncoder.encode(au_password),
                            Integer.valueOf(1),
                            sHaiku, deviceId,
                            Build.VERSION.SDK, Build.MODEL);
        }
        return postBody;


    }

    private String getArmingStatusPostHeader() {
        // Fills the arming-states template with the static HomeControls.sSessionToken, unencoded.
        // String.format writes a null token as the text null.
        String postBody = "Action=ThirdPartyGetArmingStates&SessionToken=%s&" +
                "ApplicationBuildNumber=%d&Haiku=%s";


        postBody = String.format(postBody, HomeControls.sSessionToken,
                Integer.valueOf(1), sHaiku);
        return postBody;
    }

    /**
     * Method to parse the locate data from the server.
     */
    public LocateHistoryData parseDeviceLocateData
    (String
             Url)
            throws
            ClientProtocolException,
            IllegalArgumentException,
            IOException {

        // Returns null when there is no session or the body is empty. Otherwise it returns a
        // LocateHistoryData whose successCode is the summary status. Position fields come from
        // Results.Device when present, or from Results itself. Any JSONException replaces the
        // object with one that carries only 31.
        LocateHistoryData locateData = null;
        String data = null;


        if (null != HomeTab.sessionid) {

            Url = Url + "?sessid=" + HomeTab.sessionid;
            // Goes through the singleton instance; getInputStreamWithCookie also updates that
            // instance's error_response.
            data = ServerCommunication.getInstance(ViperApplication.sAppContext)
                    .getInputStreamWithCookie(Url, 0);
            AppUtils.writeLog("parseDeviceLocateData response" + data);


            try {
                if (!TextUtils.isEmpty(data)) {
                    JSONObject response = new JSONObject(data).getJSONObject("Return");
                    ResponseSummary responseSummaryObject = AppParser.getInstance()
                            .parseStandardCalampSummary(data);

                    JSONObject resultsObject
                            = response.getJSONObject("Results");
                    locateData = new LocateHistoryData();
                    // successCode is set before the position is parsed, so a non-zero status still
                    // comes back with whatever position fields the reply contains.
                    locateData.successCode = responseSummaryObject.mStatusCode;

                    // isNull is true for both an absent key and a JSON null. On a network error,
                    // the canned body has a Device object with no Latitude, so the result is 0,0
                    // with successCode 51.
                    if (!resultsObject.isNull("Device")) {
                        JSONObject deviceObject = resultsObject.getJSONObject("Device");
                        if (!deviceObject.isNull("Latitude")) {
                            locateData = parseLocateData(locateData, deviceObject);
                        } else {
                            // A Device without a latitude gets the coordinates 0,0 and no other
                            // fields.
                            locateData.latitude = "0";
                            locateData.longitude = "0";
                        }
                    } else {
                        locateData = parseLocateData(locateData, resultsObject);

                    }


                }
            } catch (JSONException e) {
                locateData = new LocateHistoryData();
                locateData.successCode = 31;
            }
        }

        return locateData;

    }

    /**
     * Latitude, Longitude, Address, Speed and Heading are required; a missing one throws
     * JSONException. TimeOfFix is preferred over Date, and the chosen value goes through
     * setUserTimeZone. A ParseException in either branch sets date to null instead of failing the
     * parse.
     */
    public LocateHistoryData parseLocateData(LocateHistoryData locateData, JSONObject deviceObject) throws JSONException {
        locateData.latitude = deviceObject.getString("Latitude");
        locateData.longitude = deviceObject.getString("Longitude");
        locateData.address = deviceObject.getString("Address");
        locateData.speed = deviceObject.getString("Speed");
        locateData.heading = deviceObject.getString("Heading");
        if (!deviceObject.isNull("TimeOfFix")) {
            locateData.date = deviceObject.getString("TimeOfFix");
            // TimeOfFix is Unix seconds, multiplied by 1000 for Date. A non-numeric value throws
            // NumberFormatException, not JSONException.
            SimpleDateFormat
                    formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // GMT-8 is a fixed offset with no daylight saving, so the intermediate text is always
            // eight hours behind UTC before setUserTimeZone converts it.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT-8"));
            String varTimeFix = formatter.format(new Date(Long.valueOf(locateData
                    .date) * 1000L));


            try {
                locateData.date = AppUtils.getAppUtilsObject().setUserTimeZone(varTimeFix);
            } catch (ParseException e) {
                locateData.date = null;
                e.printStackTrace();
            }
        } else {
            // Without TimeOfFix the Date field is required and is passed to setUserTimeZone as
            // given.
            locateData.date = deviceObject.getString("Date");
            try {
                locateData.date = AppUtils.getAppUtilsObject().setUserTimeZone(locateData.date);
            } catch (ParseException e) {
                locateData.date = null;
                e.printStackTrace();
            }

        }
        return locateData;
    }

    /*
     * Method to enable or disable the battery alerts
     */
    public ResponseSummary toggleBatteryAlert
    (String
             deviceId,
     boolean
             enable)
            throws ClientProtocolException, IllegalArgumentException, IOException {
        // Returns null when the body is empty, 31 on malformed JSON, and otherwise the parsed
        // summary.
        ResponseSummary responseSummary = null;
        StringBuilder url;
        String data;
        // The enable and disable URLs are different string resources, and each must contain a
        // format placeholder for the device id.
        if (enable) {
            url = buildUrl(R.string.baseUrl, R.string.batteryAlertEnable);
        } else {
            url = buildUrl(R.string.baseUrl, R.string.batteryAlertDisable);
        }


        // A null or empty session id sends the URL without ?sessid=.
        if (!TextUtils.isEmpty(HomeTab.sessionid))

        {
            url.append("?sessid=" + HomeTab.sessionid);
        }
        // String.format runs after the session id is appended, so the whole URL, session id
        // included, is used as the format string.
        String urlString = String.format(url.toString(), deviceId);
        data = getInputStreamWithCookie(urlString, 0);
        if (!TextUtils.isEmpty(data)) {
            try {
                responseSummary =
                        AppParser.getInstance().
                                parseStandardCalampSummary(data);
            } catch (JSONException e) {
                responseSummary = new ResponseSummary();
                responseSummary.mStatusCode = 31;
            }

        }
        return responseSummary;
    }

    private String buildAlertsUrl(StringBuilder Url, String assetId,
                                  boolean getAllAlerts) throws ParseException {
        // Appends path segments in this order: asset id, first date, second date, then 0, 100, a
        // flag, 0, a second flag, date, and desc. Each date is URL-encoded with '+' replaced by
        // %20 so that spaces stay encoded in the path. For new alerts the result reads A1/<last
        // call>/<now>/0/100/0/0/1/date/desc; for all alerts it reads A1/<one month
        // ago>/<now>/0/100/1/0/0/date/desc followed by the session id.
        Url
                = appendInUrl(Url,
                assetId);

        if (getAllAlerts) {
            // In the all-alerts branch, the first date is getEndDate with choice 1, which is one
            // month before now, and the second date is the current start date.
            String startDate = AppUtils.getStartDate(getAllAlerts);
            Url
                    = appendInUrl(Url,
                    URLEncoder.encode(getEndDate(startDate,
                            1, getAllAlerts)).replace("+", "%20"));
            AppUtils.writeLog("Get Start date" + URLEncoder.encode(getEndDate(startDate,
                    1, getAllAlerts)));
            Url = appendInUrl(Url,
                    URLEncoder.encode(startDate).replace("+", "%20"));
            AppUtils.writeLog("Get End date" + URLEncoder.encode(startDate));

        } else {
            String startDate = null;
            String last_alert_date = AppUtils.getAppUtilsObject().getLastAlertsCallTime();
            // date2 is the current start date. It always becomes the second date for new alerts.
            String date2 = AppUtils.getStartDate(getAllAlerts);
            AppUtils.writeLog("e" + date2);
            if (TextUtils.isEmpty(last_alert_date)) {
                startDate = date2;
                AppUtils.writeLog("e1" + startDate);
                // On first use the current start date is saved as the last-call time and used as
                // the first date too. That first window therefore starts and ends at the same
                // moment.
                AppUtils.getAppUtilsObject().saveLastAlertsCallTime(startDate);
                AppUtils.writeLog("e2" + startDate);
            } else {
                startDate = last_alert_date;
            }
            Url = appendInUrl(Url,
                    URLEncoder.encode(startDate).replace("+", "%20"));
            AppUtils.writeLog("Get Start date -else" + URLEncoder.encode(startDate));
            Url = appendInUrl(Url,
                    URLEncoder.encode(date2).replace("+", "%20"));
            AppUtils.writeLog("Get End date-else" + URLEncoder.encode(date2));
        }
        // These fixed segments follow the two dates in every call. The two flag positions below
        // swap their 1 and 0 depending on getAllAlerts.
        Url = appendInUrl(Url,
                "0");
        Url = appendInUrl(Url,
                "100");
        if (getAllAlerts) {
            Url = appendInUrl(Url,
                    "1");
        } else {
            Url = appendInUrl(Url,
                    "0");
        }
        Url = appendInUrl(Url,
                "0");
        if (!getAllAlerts) {
            Url = appendInUrl(Url,
                    "1");
        } else {
            Url = appendInUrl(Url,
                    "0");
        }
        Url = appendInUrl(Url,
                "date");
        // desc is appended without a trailing slash, so the session id added next starts the query
        // string directly after it.
        Url.append("desc");
        // Only the all-alerts form adds the session id here. For new alerts the session id is
        // added later by parseGetAlertsResponse.
        if (getAllAlerts && HomeTab.sessionid != null) {
            Url.append("?sessid=" + HomeTab.sessionid);
        }
        return Url.toString();
    }

    /**
     * Fetches the action history of the given asset.
     */
    public Object getAssetHistory
    (String
             assetId,
     boolean fromSttausTab)
            throws ClientProtocolException,
            IllegalArgumentException,
            IOException {
        // Reuses the all-alerts form of buildAlertsUrl, so the window is the last month and the
        // session id is already appended. The result is null for an empty body, the non-zero
        // summary status, 31 for malformed JSON or an unparseable date, and otherwise the
        // locateHistory list rather than the AssetHistory wrapper.
        AssetHistory assetHistory = null;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.getAssetHistory);
        try {
            Url = new StringBuilder(buildAlertsUrl(Url, assetId, true));
        } catch (ParseException e) {
            return 31;
        }

        String data = getInputStreamWithCookie(Url.toString(), 0);
        if (TextUtils.isEmpty(data)) {
            return assetHistory;
        } else {
            try {
                ResponseSummary responseSummary = AppParser.getInstance()
                        .parseStandardCalampSummary(data);
                if (responseSummary.mStatusCode ==
                        0) {
                    JSONArray history = new JSONObject(data)
                            .getJSONObject(
                                    "Return").getJSONObject(
                                    "Results")
                            .getJSONArray("History");
                    assetHistory = new AssetHistory();
                    int historySize = history.length();
                    for (int index = 0; index < historySize; index++) {
                        JSONObject historyObject = history
                                .getJSONObject(index);
                        LocateHistoryData locateHistory = new LocateHistoryData();
                        // Description is required on every entry; one missing entry fails the
                        // whole call with 31.
                        locateHistory.description = historyObject.getString("Description");

                        if (fromSttausTab) {
                            // From the status tab, every entry without Fail in its description is
                            // kept. Otherwise only entries that contain Locate and not Fail are
                            // kept. Both checks are case-sensitive.
                            if (!locateHistory.description.contains("Fail")) {
                                // History entries are converted to the user's time zone, unlike
                                // alert entries.
                                locateHistory = parseAction(locateHistory, historyObject, true);
                                assetHistory.locateHistory.add(locateHistory);
                            }
                        } else {
                            if (locateHistory.description.contains("Locate")
                                    && !locateHistory.description.contains("Fail")) {
                                locateHistory = parseAction(locateHistory, historyObject, true);
                                assetHistory.locateHistory.add(locateHistory);
                            }
                        }
                    }
                    return assetHistory.locateHistory;
                } else {
                    return responseSummary.mStatusCode;
                }
            } catch (JSONException e) {
                return 31;
            }
        }

    }

    private LocateHistoryData parseAction
            (LocateHistoryData
                     locateHistory,
             JSONObject historyObject, boolean converToTimeZone)
            throws JSONException {
        // Copies each optional field when it is present and not null. Address is required, and
        // tabs in it become spaces. Latitude and Longitude are set to null when absent, and
        // ShortName falls back to N/A when absent or empty. TimeOfFix and update_time are read as
        // numbers and converted with convertUNIXTimeToGMT in GMT; a ParseException clears only
        // that field.
        if (!historyObject.isNull("AssetId")) {
            locateHistory.assetId = historyObject.getString("AssetId");
        }
        if (!historyObject.isNull("Id")) {
            locateHistory.id = historyObject.getString("Id");
        }
        locateHistory.address = historyObject.getString("Address");
        locateHistory.address = locateHistory.address.replaceAll("\t", " ");
        if (!historyObject.isNull("Description")) {
            locateHistory.description = historyObject.getString
                    ("Description");
        }
        if (!historyObject.isNull("Date")) {
            locateHistory.date = historyObject.getString("Date");
            // The time zone conversion runs only when asked for. A failed conversion keeps the raw
            // Date text, because the field was assigned before the conversion.
            if (converToTimeZone) {
                try {
                    locateHistory.date = AppUtils.getAppUtilsObject().setUserTimeZone
                            (locateHistory.date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!historyObject.isNull("TimeOfFix")) {
            try {
                AppUtils.writeLog
                        ("$$$Time ofFix-Double Value"
                                + historyObject.getLong("TimeOfFix"));

                // getLong throws JSONException for a non-numeric TimeOfFix, which fails the whole
                // entry instead of clearing the field.
                locateHistory.timeOfFix = AppUtils.getAppUtilsObject().
                        convertUNIXTimeToGMT(historyObject.getLong("TimeOfFix"),
                                "GMT");
            } catch (ParseException e) {
                locateHistory.timeOfFix = null;
                e.printStackTrace();
            }

        }
        if (!historyObject.isNull("ESN")) {
            locateHistory.esn = historyObject.getString("ESN");
        }
        if (!historyObject.isNull("FastSpeedDay")) {
            locateHistory.fastSpeedDay = historyObject.getString
                    ("FastSpeedDay");
        }
        if (!historyObject.isNull("Speed")) {
            locateHistory.speed = historyObject.getString("Speed");
        }
        if (historyObject.isNull("Latitude")) {
            locateHistory.latitude = null;
        } else {
            locateHistory.latitude = historyObject.getString("Latitude");
        }
        if (historyObject.isNull("Longitude")) {
            locateHistory.longitude = null;
        } else {
            locateHistory.longitude = historyObject.getString("Longitude");
        }
        if (!historyObject.isNull("TimeDiff")) {
            locateHistory.timeDiff = historyObject.getString("TimeDiff");
        }
        if (!historyObject.isNull("Type")) {
            locateHistory.type = historyObject.getString("Type");
        }
        // Both an empty ShortName and a missing or null one become N/A.
        if (!historyObject.isNull("ShortName") && !historyObject.getString
                ("ShortName").equals("")) {
            locateHistory.shortName = historyObject.getString("ShortName");
        } else {
            locateHistory.shortName = "N/A";
        }
        if (!historyObject.isNull("Heading")) {
            locateHistory.heading = historyObject.getString("Heading");
        }

        if (!historyObject.isNull("update_time")) {
            try {
                locateHistory.update_time = AppUtils.getAppUtilsObject().
                        convertUNIXTimeToGMT(historyObject.getLong("update_time"),
                                "GMT");
                AppUtils.writeLog("historyObject.getString(ParserConstants.UPDATE_TIME)"
                        + historyObject.getString("update_time"));
            } catch (ParseException e) {
                locateHistory.update_time = null;
                e.printStackTrace();
            }
        }

        if (!historyObject.isNull("FixStatus")) {
            locateHistory.fix_status = historyObject.getString("FixStatus");
        }

        AppUtils.writeLog("Locate history update time end" + locateHistory.update_time);
        AppUtils.writeLog("Locate history date end" + locateHistory.date);
        AppUtils.writeLog("Locate history timeOfFix end" + locateHistory.timeOfFix);
        return locateHistory;
    }

    private StringBuilder appendInUrl(StringBuilder Url, String toBeAppend) {
        // Each call appends the segment followed by '/', so a URL built this way ends with a
        // slash. A null segment appends the text null.
        Url.append(toBeAppend);
        Url.append("/");
        return Url;
    }

    private String getEndDate(String startDate, int choice, boolean converToTimeZone) throws
            ParseException {
        // Choice 1 ignores startDate and returns one calendar month before now. Choice 2 parses
        // startDate and returns it plus one second. Any other choice returns now. For example,
        // with choice 2 a start ending in 12:00:59 gives 12:01:00 on the same day.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat
                sdf;
        // Both branches choose the same pattern, so the output format is the same whatever
        // converToTimeZone is.
        if (!converToTimeZone) {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        // Parsing and formatting both use the fixed GMT-8 offset, so a round trip with choice 2
        // keeps the wall-clock text consistent.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT-8"));

        switch (choice) {

            case 1:
                // Calendar clamps the day of month. For example, stepping back one month from the
                // 31st lands on the last day of the shorter month.
                cal.add(Calendar.MONTH, -1);
                break;

            case 2:
                Date date = sdf.parse(startDate);
                cal.setTime(date);
                cal.add(Calendar.SECOND, 1);
                break;
            default:
                break;
        }

        return sdf.format(cal.getTime());
    }

    private static HttpParams setTimeouts(HttpParams params, int socket) {


        // Both limits come from the class constants, 60 seconds each, and are written under the
        // parameter names HttpClient reads.
        params.setIntParameter("http.connection.timeout", CONNECTION_TIMEOUT);
        params.setIntParameter("http.socket.timeout", SOCKET_TIMEOUT);
        return params;
    }

    public String getInputStreamWithCookie(String Url, int apiCallNature)
            throws ClientProtocolException, IOException {
        // This is the main GET for the baseUrl service. result starts as a canned network-error
        // body with ResponseSummary StatusCode 51 and an empty Results.Device, so callers can
        // parse a failure like a real reply. Any IOException returns that body at once, without
        // updating error_response.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        InputStream inputStream;
        String result = "{\"Return\":{\"Type\":\"network.Error\",\"ResponseSummary\":{\"StatusCode\":51," +
                "\"ErrorMessage\":\"Network Error\"},\"Results\":{\"Device\":{\"Action\":\"\",\"RSSI\":\"\"," +
                "\"Satellites\":\"\",\"Speed\":\"\",\"FastestSpeed\":\"\",\"Heading\":-1," +
                "\"TimeOfFix\":\"\",\"UpdateTime\":\"\",\"CommandSequenceNumber\":\"\"," +
                "\"CustomData\":{\"App_Message\":\"\"}}}}}";
        HttpGet getMethod = new HttpGet(Url);
        setTimeouts(getMethod.getParams(), SOCKET_TIMEOUT);
        // Only apiCallNature 0 adds the form and XMLHttpRequest headers; any other value sends the
        // GET with none of them.
        switch (apiCallNature) {
            case 0:
                getMethod.addHeader("Content-Type",
                        "application/x-www-form-urlencoded");

                getMethod.addHeader("charset", "UTF-8");
                getMethod.addHeader("X-Requested-With", "XMLHttpRequest");
        }
        try {
            HttpResponse httpResponse;
            // The new client's cookie store is empty, so the cookies captured at login are copied
            // into it before the request.
            if (null != cookiesArray) {
                for (Cookie cookie : cookiesArray) {
                    httpclient.getCookieStore().addCookie(cookie);
                    AppUtils.writeLog("Inside cookies");
                }
            }
            httpResponse = httpclient.execute(getMethod);


            inputStream = httpResponse.getEntity()
                    .getContent();
            // A null content stream gives an empty string, which many callers treat as no reply.
            result = retrieveInputStream(inputStream);


        } catch (IOException e) {
            return result;
        }
        // Only a completed read updates error_response, so it holds the last real body and not the
        // canned one.
        error_response = result;
        AppUtils.writeLog("Result in server communication" + result);


        return result;

    }

    private String getInputStreamWithoutCookie
            (String
                     Url)
            throws ClientProtocolException,
            IOException,
            IllegalArgumentException {
        // Sends no stored cookies but captures the cookies the server sets. On IOException it
        // returns the same canned status-51 body as getInputStreamWithCookie. login and forgot
        // password use this request.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        InputStream inputStream;
        String result;
        HttpGet getMethod = new HttpGet(Url);
        setTimeouts(getMethod.getParams(), SOCKET_TIMEOUT);
        getMethod.addHeader("Content-Type",
                "application/x-www-form-urlencoded");
        getMethod.addHeader("charset", "UTF-8");
        getMethod.addHeader("X-Requested-With", "XMLHttpRequest");
        try {
            HttpResponse httpResponse = httpclient.execute(getMethod);
            // Cookies are copied before the body is read, so they are kept even if reading the
            // body then fails. An empty store leaves the previous cookiesArray in place.
            List<Cookie> cookies = httpclient.getCookieStore().getCookies();
            if (!cookies.isEmpty()) {
                int size = cookies.size();
                cookiesArray = new Cookie[size];
                for (int i = 0; i < size; ++i) {
                    cookiesArray[i] = cookies.get(i);
                }
            }

            inputStream = httpResponse.getEntity()
                    .getContent();
            result = retrieveInputStream(inputStream);
            AppUtils.writeLog("Result-cookie:" + result);
        } catch (IOException e) {
            AppUtils.writeLog("Socket Timeout Exception-main");
            result = "{\"Return\":{\"Type\":\"network.Error\",\"ResponseSummary\":{\"StatusCode\":51," +
                    "\"ErrorMessage\":\"Network Error\"},\"Results\":{\"Device\":{\"Action\":\"\",\"RSSI\":\"\"," +
                    "\"Satellites\":\"\",\"Speed\":\"\",\"FastestSpeed\":\"\",\"Heading\":-1," +
                    "\"TimeOfFix\":\"\",\"UpdateTime\":\"\",\"CommandSequenceNumber\":\"\"," +
                    "\"CustomData\":{\"App_Message\":\"\"}}}}}";
        }

        return result;
    }

    public String retrieveInputStream(InputStream is) throws IOException {
        // Reads the body line by line and joins the lines with no separator, so line breaks in the
        // reply are dropped. InputStreamReader uses the platform default charset, which is UTF-8
        // on Android. A null stream gives an empty string.
        if (is != null) {
            AppUtils.writeLog("Response in retrieve input" + is);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is),
                    8192);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine())
                    != null) {
                sb.append(line);
            }
            is.close();
            return sb.toString();
        } else {
            return "";
        }
    }

    public String postInputStream
            (String
                     Url, int apiCalling, Object callNature, HttpPost httpPost)
            throws
            ClientProtocolException,
            IOException {
        // apiCalling chooses the body. 0 sends a Name form with one optional field from a HashMap.
        // 1 sends a Measurement field from a String. 2 and 6 send a caller-built NameValuePair
        // list encoded as UTF-8. 3 sends the fixed Fields form. 4 sends a raw String with the cDAS
        // session headers. 5 sends a NameValuePair list with the app identity headers. Any other
        // value posts with no body. An IOException gives the canned status-51 body, and a
        // callNature of the wrong type throws ClassCastException.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost postMethod = new HttpPost(Url);

        setTimeouts(postMethod.getParams(), SOCKET_TIMEOUT);

        switch (apiCalling) {
            case 0:
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();


                // Name is always sent. Of the optional fields, only the first present one, in the
                // order Field5, Field6, Field4, Field1, is added.
                HashMap<String, String> keyValue = (HashMap<String, String>) callNature;
                nameValuePairs.add(new BasicNameValuePair("Name",
                        keyValue.get("Name")));
                if (keyValue.containsKey("Field5")) {
                    nameValuePairs.add(new BasicNameValuePair
                            ("Field5", keyValue.get("Field5")));
                } else if (keyValue.containsKey("Field6")) {
                    nameValuePairs.add(new BasicNameValuePair
                            ("Field6", keyValue.get("Field6")));
                } else if (keyValue.containsKey("Field4")) {
                    nameValuePairs.add(new BasicNameValuePair
                            ("Field4", keyValue.get("Field4")));
                } else if (keyValue.containsKey("Field1")) {
                    nameValuePairs.add(new BasicNameValuePair
                            ("Field1", keyValue.get("Field1")));
                }
                // UrlEncodedFormEntity without a charset uses the library default of ISO-8859-1.
                // This applies to modes 0, 1, 3 and 5, while modes 2 and 6 pass utf-8 explicitly.
                postMethod.setEntity(new UrlEncodedFormEntity(
                        nameValuePairs));
                break;
            case 1:
                nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair
                        ("Measurement", (String) callNature));
                postMethod.setEntity(new UrlEncodedFormEntity(
                        nameValuePairs));
                break;
            case 2:
                postMethod.setEntity(new UrlEncodedFormEntity((List<NameValuePair>) callNature,
                        "utf-8"));
                break;
            case 3:
                // The Fields value lists the two extra history columns; parseAction reads them as
                // update_time and FixStatus.
                postMethod.addHeader("Content-Type",
                        "application/x-www-form-urlencoded ");
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("Fields", "update_time,FixStatus"));

                postMethod.setEntity(new UrlEncodedFormEntity(
                        nameValuePair));

                break;
            case 4:
                // Mode 4 is used for the cDAS error report. It sends the stored session headers,
                // and an empty or null string is posted with no body.
                postMethod.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
                postMethod.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());
                postMethod.addHeader("x-dei-sec-code", AppUtils.getAppUtilsObject().getCDAS_SECURITY_CODE());
                if (!TextUtils.isEmpty((String) callNature)) {
                    postMethod.setEntity(new StringEntity((String) callNature));
                }
                break;
            case 5:
                postMethod.addHeader("Content-Type",
                        "application/x-www-form-urlencoded");
                // Mode 5 sends a fixed brand value, whereas cDASlogin sends the brand from the
                // app_brand resource.
                postMethod.addHeader("x-dei-app-brand", "viper");
                postMethod.addHeader("x-dei-app-version", "3.1");
                postMethod.addHeader("x-dei-app-platform", "android");
                postMethod.addHeader("x-dei-handset-id", AppConstants.ANDROID_ID);
                if (!TextUtils.isEmpty(AppUtils.getAppUtilsObject().pushNotificationID)) {
                    postMethod.addHeader("x-dei-app-token", AppUtils.getAppUtilsObject().pushNotificationID);
                }
                postMethod.setEntity(new UrlEncodedFormEntity((List<NameValuePair>) callNature));
                break;
            case 6:
                postMethod.setEntity(new UrlEncodedFormEntity((List<NameValuePair>) callNature,
                        "utf-8"));
                break;
        }
        HttpResponse httpResponse;
        String result;
        try {
            // Every IOException, connect failures included, becomes the canned body, so callers
            // receive no exception from the request.
            httpResponse = httpclient.execute(postMethod);
            result = retrieveInputStream(httpResponse.getEntity()
                    .getContent());
        } catch (IOException e) {
            AppUtils.writeLog("Inside SOCket timeout-post Input stream");
            result = "{\"Return\":{\"Type\":\"network.Error\",\"ResponseSummary\":{\"StatusCode\":51," +
                    "\"ErrorMessage\":\"Network Error\"},\"Results\":{\"Device\":{\"Action\":\"\",\"RSSI\":\"\"," +
                    "\"Satellites\":\"\",\"Speed\":\"\",\"FastestSpeed\":\"\",\"Heading\":-1," +
                    "\"TimeOfFix\":\"\",\"UpdateTime\":\"\",\"CommandSequenceNumber\":\"\"," +
                    "\"CustomData\":{\"App_Message\":\"\"}}}}}";
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Method to fetch all the schedules for the specific asset id.
     */
    private String getSchedulesForAssets
    (String
             assetId)
            throws ClientProtocolException,
            IllegalArgumentException,
            IOException {

        // Appends the asset id followed by the fixed segments 100, 0, short_name and asc, each
        // ending in '/', and then the session id. Returns null only when no URL can be built.
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.schedules);
        String result = null;
        if (!TextUtils.isEmpty(Url)) {
            Url = appendInUrl(Url,
                    assetId);
            Url = appendInUrl(Url,
                    "100");
            Url = appendInUrl(Url,
                    "0");
            Url = appendInUrl(Url,
                    "short_name");
            Url = appendInUrl(Url,
                    "asc");
            if (!TextUtils.isEmpty(HomeTab.sessionid)) {
                Url.append("?sessid=" + HomeTab.sessionid);
            }
            result = getInputStreamWithCookie(Url.toString(), 0);
        }


        return result;

    }

    /**
     * Method to parse response for getSchedulesForAssets method
     */
    private ArrayList<Schedule> parseScheduleForAssets
    (String
             data,
     int
             alertCode)
            throws JSONException {
        // Keeps the Id of every schedule whose Action matches the alert type. Code 0 needs exactly
        // set_speed_alert; code 1 needs the text movement, code 2 zone2 and code 3 zone3. Other
        // codes give an empty list. Every schedule must have an Action, but Id is read only for
        // matches. For example, the actions set_speed_alert and enable_zone2 with code 2 return
        // only the second id.
        ArrayList<Schedule> scheduleList = new ArrayList<Schedule>();
        Schedule schedule;

        JSONArray schedules = new JSONObject(data)
                .getJSONObject("Return")
                .getJSONObject("Results")
                .getJSONArray("Schedules");
        int scheduleListSize = schedules.length();
        for (int index = 0; index < scheduleListSize; index++) {
            JSONObject scheduleObject = schedules.getJSONObject
                    (index);

            schedule = new Schedule();
            schedule.action = scheduleObject.getString("Action");
            switch (alertCode) {
                case 0:
                    if (schedule.action.equals("set_speed_alert")) {
                        schedule.id = scheduleObject.getString
                                ("Id");
                        scheduleList.add(schedule);
                    }
                    break;
                case 1:
                    if (schedule.action.contains("movement")) {
                        schedule.id = scheduleObject.getString
                                ("Id");
                        scheduleList.add(schedule);
                    }
                    break;
                case 2:
                    if (schedule.action.contains("zone2")) {
                        schedule.id = scheduleObject.getString("Id");
                        scheduleList.add(schedule);
                    }
                    break;
                case 3:
                    if (schedule.action.contains("zone3")) {
                        schedule.id = scheduleObject.getString("Id");
                        scheduleList.add(schedule);
                    }
                    break;
                default:
                    break;
            }

        }
        return scheduleList;
    }

    /**
     * Method to delete all the schedules for the particular asset id
     */
    public ResponseSummary deleteSchedule(ArrayList<Schedule> scheduleList) throws JSONException,
            ClientProtocolException, IOException {

        // Sends one delete GET per schedule and returns the summary of the last reply only, so an
        // earlier failure is hidden when the last deletion succeeds. An empty list sends nothing
        // and returns a blank ResponseSummary.
        ResponseSummary responseSummary = new ResponseSummary();
        String scheduleId;
        String result;
        int scheduleListSize = scheduleList.size();
        for (int index = 0; index < scheduleListSize; index++) {
            scheduleId = scheduleList.get(index).id;

            StringBuilder Url =
                    buildUrl(R.string.baseUrl, R.string.deleteSchedule);
            // Each schedule id becomes a path segment ending in '/', followed by the session id
            // when there is one.
            Url = appendInUrl(Url, scheduleId);
            if (!TextUtils.isEmpty(HomeTab.sessionid)) {
                Url.append("?sessid=" + HomeTab.sessionid);
            }
            result = getInputStreamWithCookie(Url.toString(), 0);
            // An empty reply leaves the previous summary in place, which may be the blank initial
            // object.
            if (!TextUtils.isEmpty(result)) {
                responseSummary = AppParser.getInstance().parseStandardCalampSummary(result);
            }


        }

        return responseSummary;
    }

    /**
     * method to set the speed alerts to the device
     */
    public ResponseSummary setSpeedAlert
    (String
             speed,
     String
             deviceId)
            throws JSONException, ClientProtocolException, IOException {
        // The URL is …/<speed>/0/ plus the session id, and then String.format fills the device id
        // into the resource template. The speed text, such as 200mph, is appended unencoded. An
        // unparseable reply throws JSONException instead of being mapped to 31.
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.setSpeedAlert);
        Url = appendInUrl(Url,
                speed);

        Url = appendInUrl(Url, "0");

        if (!TextUtils.isEmpty(HomeTab.sessionid)) {
            Url.append("?sessid=" + HomeTab.sessionid);
        }
        String urlString = String.format(Url.toString(), deviceId);

        String result = getInputStreamWithCookie(urlString, 0);
        return AppParser.getInstance().parseStandardCalampSummary(result);
    }

    /**
     * Method to create schedule with the specified parameter
     *
     * @throws IOException
     * @throws ClientProtocolException
     */
    public ResponseSummary createSchedule
    (Schedule schedule)
            throws ClientProtocolException, IOException {

        // Posts the schedule fields as a form in the library's default charset. No timeouts are
        // set, and IOExceptions reach the caller. A reply that is not the expected JSON gives 31.
        String result;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.createSchedule);
        if (!TextUtils.isEmpty(HomeTab.sessionid)) {
            Url.append("?sessid=" + HomeTab.sessionid);
        }
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair
                ("Action",
                schedule.action));
        nameValuePairs.add(new BasicNameValuePair
                ("Start",
                schedule.start));
        nameValuePairs.add(new BasicNameValuePair
                ("End",
                schedule.end));
        nameValuePairs.add(new BasicNameValuePair
                ("ScheduleTime",
                schedule.scheduleTime));
        nameValuePairs.add(new BasicNameValuePair
                ("Type",
                schedule.type));
        // Interval is left out only when it is exactly one space. ActionParam below is left out
        // only when it is empty. A null value in either field throws NullPointerException.
        if (!schedule.interval.equals(" ")) {
            nameValuePairs.add(new BasicNameValuePair
                    ("Interval",
                    schedule.interval));
        }
        nameValuePairs.add(new BasicNameValuePair
                ("Assets",
                schedule.assets));
        if (!schedule.actionParam.equals("")) {
            nameValuePairs.add(new BasicNameValuePair
                    ("ActionParam",
                    schedule.actionParam));
        }
        nameValuePairs.add
                (new BasicNameValuePair("MaxActions",
                        schedule.maxActions));
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost postMethod = new HttpPost(Url.toString());
        postMethod.setEntity(new UrlEncodedFormEntity
                (nameValuePairs));
        HttpResponse httpResponse = httpclient.execute(postMethod);
        result = retrieveInputStream(httpResponse.getEntity()
                .getContent());
        ResponseSummary responseSummaryObject;
        try {
            responseSummaryObject = AppParser.getInstance()
                    .parseStandardCalampSummary(result);
        } catch (JSONException e) {
            e.printStackTrace();
            responseSummaryObject = new ResponseSummary();
            responseSummaryObject.mStatusCode = 31;
        }

        return responseSummaryObject;

    }

    /**
     * Method to enable/disable locakdown alerts
     */
    public ResponseSummary setLockdownAlert(int alertCode, String deviceId)
            throws JSONException, ClientProtocolException, IOException {
        StringBuilder Url = null;
        String urlString = "";
        // Code 0 uses the enableMomentAlert URL and code 1 the disableMomentAlert URL. Any other
        // code builds no URL.
        switch (alertCode) {
            case 0:
                Url = buildUrl(R.string.baseUrl, R.string.enableMomentAlert);
                break;
            case 1:
                Url = buildUrl(R.string.baseUrl, R.string.disableMomentAlert);
                break;
            default:
                break;
        }
        if (Url != null && !Url.equals(null)) {

            // appendInUrl writes the text null, so the path gets null/0/. The device id is then
            // filled into the template by String.format, after the session id has been appended.
            Url = appendInUrl(Url, null);
            Url = appendInUrl(Url, "0");

            if (!TextUtils.isEmpty(HomeTab.sessionid)) {
                Url.append("?sessid=" + HomeTab.sessionid);
            }
            urlString = String.format(Url.toString(), deviceId);

            String result = getInputStreamWithCookie(urlString, 0);
            return AppParser.getInstance().parseStandardCalampSummary(result);
        }
        // For unknown codes no request is sent, and the result is whatever AppParser returns or
        // throws for an empty string.
        return AppParser.getInstance().parseStandardCalampSummary("");
    }

    /**
     * Method to set a fence on the device for the specified latitude and longitude
     *
     * @param isSmartFence Whether it is a smart fence or subscription zone
     * @param speed        Speed limit
     * @param latLong      latitude and longitude of the fence
     * @param deviceId     device id of the vehicle
     * @return status code whether the zone was created succesfully
     * @throws IOException
     * @throws ClientProtocolException
     */
    public int activateGeoZone(boolean isSmartFence,
                               String speed,
                               String latLong,
                               String deviceId)
            throws ClientProtocolException, IOException {

        String geoZone;
        // Smart fences use the setGeoZone2 command and other fences use setGeoZone3. The URL is
        // …/deviceCommand/<deviceId>/<command><speed><units>,<latLong>/0. For example, speed 25
        // with metric units gives 25km followed by a comma and the coordinates.
        if (isSmartFence) {
            geoZone = ViperApplication.sAppContext.getString(R.string.setGeoZone2);
        } else {
            geoZone = ViperApplication.sAppContext.getString(R.string.setGeoZone3);
        }

        StringBuilder Url =
                buildUrl(R.string.baseUrl, R.string.deviceCommandUrl);


        Url.append(deviceId);
        Url.append("/");
        Url.append(geoZone);
        Url.append(speed + getUnitsPref() + ",");

        Url.append(latLong);
        Url.append("/0");

        if (!TextUtils.isEmpty(HomeTab.sessionid)) {
            Url.append("?sessid=" + HomeTab.sessionid);
        }
        String data = getInputStreamWithCookie(Url.toString(), 0);
        ResponseSummary responseSummary;
        try {
            responseSummary = AppParser.getInstance().parseStandardCalampSummary(data);
            // On success two follow-up commands run in order: enableZoneExitAlert, then
            // disableZoneEntryAlert. Their status codes are ignored, but a JSONException from
            // either still turns the result into 31.
            if (responseSummary.mStatusCode == 0) {
                enableZoneExitAlert(isSmartFence, deviceId);

                disableZoneEntryAlert(isSmartFence, deviceId);
            }
        } catch (JSONException e) {
            return 31;
        }
        return responseSummary.mStatusCode;
    }

    private String getUnitsPref() {
        // Only the exact value metric gives km. Any other value, or no stored preference, gives
        // miles.
        SharedPreferences
                appCredentials = ViperApplication.sAppContext.
                getSharedPreferences("credentials", Context.MODE_PRIVATE);
        String units = appCredentials.getString("units", null);
        return (!TextUtils.isEmpty(units) && units.equals("metric")) ?
                "km" : "miles";
    }

    private int enableZoneExitAlert(boolean sFence, String deviceId) throws JSONException,
            ClientProtocolException, IOException {
        // A smart fence enables the resource named enableZoneExitAlert; any other fence enables
        // enableZoneEntryAlert. /null/0 and the session id follow. A JSONException reaches
        // activateGeoZone.
        StringBuilder Url =
                buildUrl(R.string.baseUrl, R.string.deviceCommandUrl);
        Url.append(deviceId);
        Url.append("/");
        if (sFence) {
            Url.append(ViperApplication.sAppContext.getString(R.string.enableZoneExitAlert));
        } else {
            Url.append(ViperApplication.sAppContext.getString(R.string.enableZoneEntryAlert));
        }
        Url.append("/null/0");
        if (!TextUtils.isEmpty(HomeTab.sessionid)) {
            Url.append("?sessid=" + HomeTab.sessionid);
        }
        String data = getInputStreamWithCookie(Url.toString(), 0);
        ResponseSummary responseSummary = AppParser.getInstance().parseStandardCalampSummary(data);
        return responseSummary.mStatusCode;
    }

    private int disableZoneEntryAlert(boolean sFence, String deviceId) throws JSONException,
            ClientProtocolException, IOException {
        // A smart fence disables the zone-2 entry alert. Any other fence uses the resource named
        // disableZone3ExitAlert.
        StringBuilder Url =
                buildUrl(R.string.baseUrl, R.string.deviceCommandUrl);

        Url.append(deviceId);
        Url.append("/");
        if (sFence) {
            Url.append(ViperApplication.sAppContext.getString(R.string.disableZone2EntryAlert));
        } else {
            Url.append(ViperApplication.sAppContext.getString(R.string.disableZone3ExitAlert));
        }

        Url.append("/null/0");
        if (!TextUtils.isEmpty(HomeTab.sessionid)) {
            Url.append("?sessid=" + HomeTab.sessionid);
        }
        String data = getInputStreamWithCookie(Url.toString(), 0);
        ResponseSummary responseSummary = AppParser.getInstance().parseStandardCalampSummary(data);
        return responseSummary.mStatusCode;
    }

    public ResponseSummary disableEntryExit(boolean sFence, String deviceId)
            throws ClientProtocolException, IOException {
        // Runs two commands in sequence. The first disables the entry alert for zone 2 or zone 3.
        // Only if that returns 0 does the second disable the exit alert for the same zone. The
        // result is the last summary, and a JSON failure in either step gives 31 without throwing.
        StringBuilder Url =
                buildUrl(R.string.baseUrl, R.string.deviceCommandUrl);
        Url.append(deviceId);

        Url.append("/");
        if (sFence) {
            Url.append(ViperApplication.sAppContext.getString(R.string.disableZone2EntryAlert));
        } else {
            Url.append(ViperApplication.sAppContext.getString(R.string.disableZone3EntryAlert));
        }

        Url.append("/null/0");
        if (!TextUtils.isEmpty(HomeTab.sessionid)) {
            Url.append("?sessid=" + HomeTab.sessionid);
        }
        String data = getInputStreamWithCookie(Url.toString(), 0);
        ResponseSummary responseSummary;

        try {
            responseSummary = AppParser.getInstance().parseStandardCalampSummary(data);
        } catch (JSONException e) {
            responseSummary = new ResponseSummary();
            responseSummary.mStatusCode = 31;
            e.printStackTrace();
        }
        // A failed entry-alert disable stops here, and the exit alert is left unchanged.
        if (responseSummary.mStatusCode == 0) {
            Url = buildUrl(R.string.baseUrl, R.string.deviceCommandUrl);

            Url.append(deviceId);
            Url.append("/");
            if (sFence) {
                Url.append(ViperApplication.sAppContext.getString(R.string.disableZone2ExitAlert));
            } else {
                Url.append(ViperApplication.sAppContext.getString(R.string.disableZone3ExitAlert));
            }

            Url.append("/null/0");
            if (!TextUtils.isEmpty(HomeTab.sessionid)) {
                Url.append("?sessid=" + HomeTab.sessionid);
            }
            data = getInputStreamWithCookie(Url.toString(), 0);
            try {
                responseSummary = AppParser.getInstance().parseStandardCalampSummary(data);
            } catch (JSONException e) {
                responseSummary = new ResponseSummary();
                responseSummary.mStatusCode = 31;
                e.printStackTrace();
            }

        }

        return responseSummary;
    }

    /**
     * Method to Delete the geo zone saved for smart/geo fence
     *
     * @param sSchedule whether it is a smart fence
     * @param latLong   latitude and longitude of the geofence
     * @param deviceId  Device Id of the selected vehicle
     * @return Response of server whether the call was successful or not
     * @throws JSONException
     * @throws ClientProtocolException
     * @throws IOException
     */
    public ResponseSummary deactivateGeoZone
    (boolean
             sSchedule,
     String
             latLong,
     String
             deviceId)
            throws JSONException,
            ClientProtocolException,
            IOException {
        String Url1;
        // Builds the same URL shape as activateGeoZone, with 0.00 as the speed, for example
        // 0.00miles followed by the coordinates. Unlike activateGeoZone, it does not send the
        // entry or exit alert commands. A JSONException reaches the caller.
        if (sSchedule) {
            Url1 = ViperApplication.sAppContext.getString(R.string.setGeoZone2);
        } else {
            Url1 = ViperApplication.sAppContext.getString(R.string.setGeoZone3);
        }

        StringBuilder Url =
                buildUrl(R.string.baseUrl, R.string.deviceCommandUrl);

        Url.append(deviceId);
        Url.append("/");

        Url.append(Url1);

        Url.append("0.00" + getUnitsPref() + ","); //Zero indicates that we are removing the fence

        Url.append(latLong);
        Url.append("/0");

        if (!TextUtils.isEmpty(HomeTab.sessionid)) {
            Url.append("?sessid=" + HomeTab.sessionid);
        }

        String result = getInputStreamWithCookie(Url.toString(), 0);
        ResponseSummary responseSummary = AppParser.getInstance().parseStandardCalampSummary
                (result);
        return responseSummary;
    }

    public ResponseSummary deleteTrackAlerts
    (int
             alertCode,
     String
             assetId)
            throws JSONException,
            ClientProtocolException,
            IllegalArgumentException,
            IOException {
        // Lists all schedules for the asset. When the listing succeeds, it deletes those matching
        // alertCode. It returns the listing's summary on failure, or deleteSchedule's result
        // otherwise; that result is a blank summary when nothing matched.
        ResponseSummary responseSummary = new ResponseSummary();
        String data = getSchedulesForAssets(assetId);

        responseSummary = AppParser.getInstance().parseStandardCalampSummary(data);
        if (responseSummary.mStatusCode == 0) {
            // The listing body is parsed a second time to pick out the matching schedules, so its
            // Return.Results.Schedules path must exist.
            ArrayList<Schedule> scheduleList = parseScheduleForAssets(data, alertCode);
            responseSummary =
                    deleteSchedule(scheduleList);
        }
        return responseSummary;
    }

    /**
     * Method to parse the forgot password request.
     */
    private ResponseSummary parseForgotPasswordServerResponse
    (String
             Url)
            throws
            JSONException,
            ClientProtocolException,
            IOException {
        // Uses the cookie-capturing GET. An empty body returns a blank ResponseSummary.
        ResponseSummary responseSummaryObject = new ResponseSummary();
        String data = getInputStreamWithoutCookie(Url);
        if (!TextUtils.isEmpty(data)) {

            responseSummaryObject =
                    AppParser.getInstance().parseStandardCalampSummary(data);
        }
        return responseSummaryObject;
    }

    public Object parseGetscheduleResponse(ArrayList<GetScheduleResponse>
                                                   getScheduleResponseList, String asset_id)
            throws ClientProtocolException, IOException {


        String jsonresp;
        // Gets the raw body through getSchedule. If the body is null, parsing is skipped and an
        // empty list is returned. The result is the ErrorResponse when Status.Code is non-zero or
        // Schedules is missing, the ErrorResponse with 31 on malformed JSON, and otherwise the
        // list of GetScheduleResponse. The canned timeout body therefore returns an ErrorResponse
        // with 51 and SocketTimeout.
        ServerCommunication serverCommunication =
                ServerCommunication.getInstance(ViperApplication.sAppContext);
        jsonresp = serverCommunication.getSchedule(asset_id);

        GetScheduleResponse scheduleResp = null;
        ArrayList<GetScheduleResponse> getscheduleResponseList =
                new ArrayList<GetScheduleResponse>();
        ErrorResponse errorResponse = new ErrorResponse();
        // o and errorResponse are the same object, so the code and description set below are
        // visible through whichever one is returned.
        Object o = errorResponse;
        if (jsonresp != null) {
            try {
                JSONObject jsonobj = new JSONObject(jsonresp);

                JSONObject responsejsonobj = jsonobj.getJSONObject("Status");
                errorResponse.code = Integer.parseInt(responsejsonobj.getString("Code"));
                errorResponse
                        .description = responsejsonobj.getString("Description");

                if (o != null && errorResponse.code == 0) {
                    // Each schedule must carry asset_id, days, a location with latitude, longitude
                    // and timezone, schedule_nbr, schedule_status, temperature,
                    // temperature_operator, temperature_unit and time. Only short_timezone is
                    // optional.
                    if (jsonobj.has("Schedules")) {
                        JSONArray jsonArray = jsonobj.getJSONArray("Schedules");
                        AppUtils.writeLog("Has schedules");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            scheduleResp = new GetScheduleResponse();
                            scheduleResp
                                    .asset_id = jsonArray
                                    .getJSONObject(i)
                                    .getString("asset_id");


                            scheduleResp.days = jsonArray.
                                    getJSONObject(i)
                                    .getString("days");
                            // The labelled block only groups the location reads; nothing breaks
                            // out of it.
                            retrieveLocationResponseData:
                            {
                                JSONObject locObj = jsonArray
                                        .getJSONObject(i)
                                        .getJSONObject("location");
                                scheduleResp
                                        .scheduleLocation
                                        .latitude = locObj.getString
                                        ("latitude");
                                scheduleResp
                                        .scheduleLocation
                                        .longitude = locObj.getString
                                        ("longitude");
                                if (locObj.has("short_timezone")) {
                                    scheduleResp.scheduleLocation
                                            .short_timezone =
                                            locObj.getString("short_timezone");


                                }
                                scheduleResp
                                        .scheduleLocation
                                        .timezone = locObj.getString
                                        ("timezone");

                            }
                            scheduleResp.schedule_nbr = jsonArray
                                    .getJSONObject(i)
                                    .getString("schedule_nbr");
                            scheduleResp.schedule_status = jsonArray
                                    .getJSONObject(i)
                                    .getString("schedule_status");
                            scheduleResp.temperature
                                    = jsonArray
                                    .getJSONObject(i)
                                    .getString("temperature");

                            scheduleResp.temperature_operator =
                                    jsonArray
                                            .getJSONObject(i)
                                            .getString("temperature_operator");
                            scheduleResp.temperature_unit = jsonArray.
                                    getJSONObject(i)
                                    .getString("temperature_unit");
                            scheduleResp.time = jsonArray.
                                    getJSONObject(i)
                                    .getString("time");
                            getscheduleResponseList.add(scheduleResp);
                        }
                        AppUtils.writeLog("scheduleResp.size()  " + getscheduleResponseList.size()
                                + (scheduleResp != null ? scheduleResp.scheduleLocation.short_timezone : null));
                    } else {
                        return o;
                    }
                } else {
                    return o;
                }

            } catch (JSONException e) {
                AppUtils.writeLog("Code value from response-catch " + errorResponse.code);
                // errorResponse is the object o points to, so setting 31 here is what the caller
                // receives.
                errorResponse.code = 31;
                AppUtils.writeLog("Code value from response -catch" + errorResponse.code);
                return o;
            }
        }
        o = getscheduleResponseList;
        return o;
    }

    public Object parseDtcHistoryResponses(String asset_id) throws ClientProtocolException,
            IOException {
        // The body from getDTCHistory may be the canned Status-51 text, which ParseDTCResponse
        // then handles like a real reply.
        String data = getDTCHistory(asset_id);


        AppUtils.writeLog("data is " + data);
        Response dtcResponse = new Response();
        try {
            ParseDTCResponse parseDTCResponse = new ParseDTCResponse();
            // If parsing fails, an ErrorResponse with 31 is returned. Otherwise the result is the
            // alerts list when both the error code and status.Code are 0, and the ErrorResponse in
            // every other case.
            dtcResponse = parseDTCResponse.ParseFrDtc(data);
        } catch (JSONException e) {
            dtcResponse = new Response();
            dtcResponse.errorResponse.code = 31;
            return dtcResponse.errorResponse;
        }

        Object o = null;
        if (dtcResponse.errorResponse.code != 0) {
            AppUtils.writeLog("Error response code in parseDTC" + dtcResponse.errorResponse.code);
            o = dtcResponse.errorResponse;
        } else {
            // status.Code is a string. Integer.parseInt throws NumberFormatException for a
            // non-numeric value, and it is not caught here.
            if (Integer.parseInt(dtcResponse.status.Code) == 0) {
                o = dtcResponse.dtcalerts.dtcalerts;
            } else {
                o = dtcResponse.errorResponse;
            }
        }
        return o;
    }

    private String buildDeviceCommandUrl(String deviceId, String command) {
        // No session id or trailing slash is added; callers append ?sessid= when they need it.
        StringBuilder Url =
                buildUrl(R.string.baseUrl, R.string.deviceCommandUrl);

        Url.append(deviceId);
        Url.append("/");
        Url.append(command);
        return Url.toString();
    }

    public PollCommand parsePollCommand
    (String
             deviceId,
     String
             command)
            throws
            ClientProtocolException,
            IOException,
            SocketTimeoutException {
        PollCommand pollcomm;

        // The URL gets the session id when it is not null, is fetched with cookies and is then
        // mapped into a PollCommand. A JSON failure gives a PollCommand whose summary status is
        // 31.
        String pollCommandUrl = buildDeviceCommandUrl(deviceId, command);

        String data;
        if (null != HomeTab.sessionid) {

            pollCommandUrl = pollCommandUrl + "?sessid=" + HomeTab.sessionid;
        }
        data = getInputStreamWithCookie(pollCommandUrl, 0);
        try {
            pollcomm = getPollResponse(data);
        } catch (JSONException e) {

            pollcomm = new PollCommand();
            pollcomm.responseSummary = new ResponseSummary();
            pollcomm.responseSummary.mStatusCode = 31;
            e.printStackTrace();

        }

        return pollcomm;

    }

    private PollCommand getPollResponse(String data) throws JSONException {
        // Device fields are read only when the summary status is 0. On a network error the fields
        // keep their defaults and the summary carries 51. Every Device key is optional, but a
        // missing Results object throws JSONException.
        ResponseSummary responseSummary;
        responseSummary = AppParser.getInstance().parseStandardCalampSummary(data);

        PollCommand pollCommObject = new PollCommand();
        pollCommObject.responseSummary = responseSummary;
        if (responseSummary.mStatusCode == 0) {
            JSONObject response = new JSONObject(data).getJSONObject("Return");
            JSONObject resultsObject = response.getJSONObject("Results");

            if (resultsObject.has("Device")) {
                JSONObject deviceObject = resultsObject.getJSONObject("Device");
                if (deviceObject.has("Action")) {

                    pollCommObject.Action = deviceObject.getString("Action");
                }
                if (deviceObject.has("Speed")) {
                    pollCommObject.Speed = deviceObject.getString("Speed");
                }
                if (deviceObject.has("FastestSpeed")) {
                    pollCommObject.FastestSpeed = deviceObject.getString("FastestSpeed");
                }
                if (deviceObject.has("Heading")) {
                    pollCommObject.Heading = deviceObject.getString("Heading");
                }

                if (deviceObject.has("CommandSequenceNumber")) {
                    pollCommObject.CommandSequenceNumber = deviceObject.getString("CommandSequenceNumber");
                }
                // When app_msg is present it overwrites Action, so the device message wins over
                // the action name.
                if (deviceObject.has("app_msg")) {
                    pollCommObject.Action = deviceObject.getString("app_msg");
                }
            }
        }
        return pollCommObject;
    }

    public ResponseSummary sendEnhancedDeviceCommand
    (String
             deviceId,
     String
             command,
     String
             pollCommand)
            throws
            ClientProtocolException,
            IOException {
        ResponseSummary responseSummaryObject;
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.pollCommandUrl);

        // The URL is …/<deviceId>/<command>/<pollCommand>. It is sent through parseServerResponse,
        // so nothing is sent without a session id.
        String pollCommandUrl = Url.toString() + deviceId + "/" + command + "/" + pollCommand;
        AppUtils.writeLog("the poll command is" + pollCommandUrl);

        try {
            responseSummaryObject = parseServerResponse(pollCommandUrl, 1, null);

        } catch (JSONException e) {
            responseSummaryObject = new ResponseSummary();
            responseSummaryObject.mStatusCode = 31;
        }
        return responseSummaryObject;
    }

    public String getcDASResponse(String Url) {

        // Plain GET with only an Accept header and no session headers. It returns the raw body, or
        // null on any failure.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        String result = null;
        HttpResponse httpResponse;
        HttpGet httpGet = new HttpGet(Url);
        setTimeouts(httpGet.getParams(), SOCKET_TIMEOUT);
        httpGet.addHeader("Accept", "application/json");

        try {

            httpResponse = httpclient.execute(httpGet);

            result = retrieveInputStream(httpResponse.getEntity().getContent());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppUtils.writeLog("->GETcDASHISTORY_RESULT->" + result);
        return result;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMesg) {
        mErrorMessage = errorMesg;
    }

    /**
     * Returns the last body that getInputStreamWithCookie read successfully, whether or not that
     * body reports an error.
     */
    public String getErrorResponse() {
        return error_response;
    }

    public ArrayList<GetAvailableActions> parseGetAvailableActions(String assetId)
            throws ClientProtocolException, IOException {

        // Returns the actions list. The list is empty when the status is non-zero, and the result
        // is null when parsing throws JSONException, which is swallowed here.
        ArrayList<GetAvailableActions> getAvailableActionsResponseList = null;
        StringBuilder getscheduleUrl = buildUrl(R.string.baseUrl,
                R.string.getAvailableActions);
        String actionUrl = getscheduleUrl.toString() + "/" + assetId;

        // Only a null session id is left out; an empty one adds ?sessid= with no value.
        if (null != HomeTab.sessionid) {
            actionUrl = actionUrl + "?sessid=" + HomeTab.sessionid;
            AppUtils.writeLog("url of getAvailable Action" + actionUrl);
        }
        String data;
        data = getInputStreamWithCookie(actionUrl, 0);

        AppUtils.writeLog("->GET_AVAILABLE_ACTIONS_RESULT->" + data);

        try {
            getAvailableActionsResponseList = (ArrayList<GetAvailableActions>)
                    getAvailableActionsResponse(getAvailableActionsResponseList, data);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return getAvailableActionsResponseList;

    }

    private ArrayList<GetAvailableActions> getAvailableActionsResponse
            (ArrayList<GetAvailableActions> getAvailableActionsResponseList, String data)
            throws JSONException {
        // Each action must carry Id, Description, OverriddenActionDescription, ConfigCost and
        // ResponseCost. Name and OverriddenActionName are optional. Every element refers to the
        // same ResponseSummary object.
        GetAvailableActions getAvailableActions;
        ArrayList<GetAvailableActions> getAvailableActionsList =
                new ArrayList<GetAvailableActions>();
        ResponseSummary responseSummary = AppParser.getInstance()
                .parseStandardCalampSummary(data);

        // The Actions array is read only on status 0; any other status returns the empty list.
        if (responseSummary.mStatusCode == 0) {
            JSONArray actionsJsonArray = new JSONObject(data)
                    .getJSONObject("Return")
                    .getJSONObject("Results")
                    .getJSONArray("Actions");


            for (int i = 0; i < actionsJsonArray.length(); i++) {
                getAvailableActions = new GetAvailableActions();
                getAvailableActions.responseSummary = responseSummary;
                JSONObject deviceObject = actionsJsonArray.getJSONObject(i);

                getAvailableActions
                        .id = deviceObject
                        .getString("Id");

                if (deviceObject.has("Name")) {
                    getAvailableActions
                            .name = deviceObject.getString("Name");
                }
                getAvailableActions
                        .description = deviceObject
                        .getString("Description");


                if (deviceObject.has("OverriddenActionName")) {
                    getAvailableActions
                            .overriddenActionName = deviceObject
                            .getString("OverriddenActionName");
                }
                getAvailableActions
                        .overriddenActionDescription = deviceObject
                        .getString("OverriddenActionDescription");
                getAvailableActions
                        .configCost = deviceObject
                        .getString("ConfigCost");
                getAvailableActions
                        .responseCost = deviceObject
                        .getString("ResponseCost");

                getAvailableActionsList.add(getAvailableActions);
            }

            AppUtils.writeLog("getAvailableActions.size()  " + getAvailableActionsList.size());
            for (int i = 0; i < getAvailableActionsList.size(); i++) {
                AppUtils.writeLog("AvailableActions  -name 12312qr" + getAvailableActionsList.get(i)
                        .name);
                AppUtils.writeLog
                        ("AvailableActions  -name 12312qr"
                                + getAvailableActionsList.get(i).overriddenActionName);
            }
        }
        return getAvailableActionsList;
    }

    public String cDASErrorResponse(String error, Context context) throws ClientProtocolException,
            IOException {

        // Posts the error text with the cDAS session headers through postInputStream mode 4. If
        // all three stored session values are empty, it first logs in again with the credentials
        // in the credentials preferences and posts only when that login returns 0. Otherwise it
        // returns null without posting. A partly filled set of session values counts as logged in,
        // and no new login is done.
        String result = null;
        StringBuilder getcDASErrorResponseUrl = buildUrl(R.string.cDASbaseUrl, R.string.cDASErrorResponseUrl);
        if ((TextUtils.isEmpty(AppUtils.getAppUtilsObject().getCDAS_SESS_ID())) &&
                (TextUtils.isEmpty(AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY())) &&
                (TextUtils.isEmpty(AppUtils.getAppUtilsObject().getCDAS_SECURITY_CODE()))) {
            SharedPreferences appCredentials = context
                    .getSharedPreferences("credentials", Context.MODE_PRIVATE);
            String usern = appCredentials.getString("username", null);
            String password = appCredentials.getString("pwd", null);
            ErrorResponse errorResponse = smartScheduleLogin(usern, password);
            AppUtils.writeLog("->GET CDAS ERROR RESPONSE CODE" + errorResponse.code);
            if (errorResponse != null && errorResponse.code == 0) {
                // The new login has just stored the session values, so mode 4 reads the new values
                // from AppUtils.
                result = postInputStream(getcDASErrorResponseUrl.toString(), 4, error, null);
            }
        } else {
            result = postInputStream(getcDASErrorResponseUrl.toString(), 4, error, null);
        }
        return result;
    }

    /**
     * Method to get device or cars list
     */
    public Object getIndividualCarList
    (Context
             context,
     String
             assetID)
            throws
            ClientProtocolException,
            IllegalArgumentException,
            IOException {
        // Refreshes the capability bits of one car that is already held in ViperApplication.cars.
        // Returns null on success or when no URL can be built, and 31 on malformed JSON.
        StringBuilder Url = buildUrl(R.string.baseUrl, R.string.deviceListUrl);
        if (!TextUtils.isEmpty(Url)) {
            AppUtils.writeLog("Cars info ");
            Url = appendSessionId(Url);

            try {
                parseIndividualCarData(context,
                        Url.toString(), assetID);
            } catch (JSONException e) {
                return 31;

            }
        }
        return null;
    }

    private void parseIndividualCarData(Context context, String Url, String assetID)
            throws JSONException,
            ClientProtocolException,
            IllegalArgumentException, IOException {
        // Opens the app database, then for each car in ViperApplication.cars whose assetId equals
        // assetID, reads CustomerDeviceCapabilities from the reply. A hex value is converted to
        // the 24-character bit string, stored on the car and written to the
        // customerdevicecapabilities column of the cars row. Any other value clears the in-memory
        // field and leaves the table unchanged. The finally block closes the database on every
        // exit.
        AppUtils.writeLog("Inside parse Individual List data" + assetID);
        String data = getInputStreamWithCookie(Url, 0);
        Databaseconstants db = new Databaseconstants(context, "db", null, 0);
        SQLiteDatabase database = db.getWritableDatabase();
        try {

        ContentValues values = new ContentValues();
        if (data != null) {

            JSONObject rootObject = new JSONObject(data);
            JSONObject response = rootObject.getJSONObject("Return");

            ResponseSummary responseSummaryObject = AppParser.getInstance()
                    .parseStandardCalampSummary(data);

            if (responseSummaryObject
                    .mStatusCode ==
                    0) {
                JSONObject resultObject = response.getJSONObject("Results");
                JSONArray devArray = resultObject.getJSONArray("Devices");

                int deviceSize = devArray.length();
                // If ViperApplication.cars is null, nothing is updated and the method returns
                // normally.
                if (null != ViperApplication.cars) {
                    for (Cars currentCar : ViperApplication.cars) {
                        if ((currentCar.assetId).equals(assetID)) {
                            // Only the first device of the response is checked
                            int deviceCount = 0;
                            // deviceCount is fixed at 0, so this check only guards against an
                            // empty Devices array.
                            if (deviceCount < deviceSize) {
                                JSONObject deviceObject = devArray.getJSONObject(deviceCount);
                                if (deviceObject.has("CustomerDeviceCapabilities")) {

                                    currentCar.customerdevicecapabilities = deviceObject
                                            .getString("CustomerDeviceCapabilities");
                                    if (!TextUtils.isEmpty(currentCar
                                            .customerdevicecapabilities) &&
                                            !currentCar
                                                    .customerdevicecapabilities.equals("null")
                                            && AppUtils.isHex(currentCar.customerdevicecapabilities)) {
                                        // Same conversion as in parseDeviceListData. For example,
                                        // hex 1A becomes nineteen zeros followed by 11010.
                                        currentCar.customerdevicecapabilities =
                                                String.format("%24s",
                                                        Integer.toBinaryString(Integer
                                                                .parseInt(currentCar
                                                                        .customerdevicecapabilities, 16))).replaceAll(" ", "0");
                                        values.put("customerdevicecapabilities", currentCar.customerdevicecapabilities);
                                        // Only rows whose asset_id equals assetID are updated, and
                                        // values holds just this one column.
                                        database.update("cars", values, "asset_id=?", new String[]{assetID});

                                    } else {
                                        // A missing, null, empty or non-hex value clears the
                                        // in-memory field without touching the database row.
                                        currentCar.customerdevicecapabilities = null;
                                    }
                                }
                                AppUtils.writeLog(
                                        "Upadate Customer Device Capabilities value from response"
                                                + currentCar.customerdevicecapabilities);
                            }
                        }

                    }
                }
            }
        }

        } finally {
            // The database and its helper are closed even when the JSON parse throws, so the
            // exception reaches getIndividualCarList with no connection left open.
            database.close();
            db.close();
        }

    }

    public ErrorResponse RegisterEmail(String email) {

        DefaultHttpClient httpclient = new DefaultHttpClient();
        ErrorResponse errorResponse = null;
        // The address is appended to the path without encoding, so it must be URL-safe. The
        // request sends the app identity headers rather than the session headers. It returns null
        // on any exception, and otherwise Status.Code and Description.
        StringBuilder registerEmailUrl = buildUrl(R.string.cDASbaseUrl, R.string.registeremailUrl);
        registerEmailUrl.append("/" + email);

        HttpGet httpGet = new HttpGet(registerEmailUrl.toString());
        setTimeouts(httpGet.getParams(), SOCKET_TIMEOUT);
        String app_brand = ViperApplication.sAppContext.getString(R.string.app_brand);

        httpGet.addHeader("Accept", "application/json");
        httpGet.addHeader("Connection", "keep-alive");
        httpGet.addHeader("Content-Type",
                "application/x-www-form-urlencoded");
        httpGet.addHeader("x-dei-app-brand", app_brand);
        httpGet.addHeader("x-dei-app-version", "3.1");
        httpGet.addHeader("x-dei-app-platform",
                "android");
        httpGet.addHeader("x-dei-handset-id",
                AppConstants.ANDROID_ID);
        AppUtils.getAppUtilsObject();

        if (!TextUtils.isEmpty(AppUtils.getAppUtilsObject().pushNotificationID)) {
            httpGet.addHeader("x-dei-app-token",
                    AppUtils.getAppUtilsObject().pushNotificationID);
        }

        try {
            HttpResponse httpResponse = httpclient.execute(httpGet);
            String result = retrieveInputStream(httpResponse.getEntity().getContent());
            // The reply must be JSON with a Status object; otherwise the catch returns null, or an
            // ErrorResponse without a code if only the later reads fail.
            JSONObject rootObject = new JSONObject(result);

            errorResponse = new ErrorResponse();

            JSONObject response = rootObject.getJSONObject("Status");
            errorResponse.code = response.getInt("Code");

            if (errorResponse.code == 0) {
                errorResponse.description = response.getString("Description");
            } else {
                errorResponse.description = response.getString("Description");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return errorResponse;


    }

    public ErrorResponse ContactEmail(ArrayList<String> list) {
        DefaultHttpClient httpclient = new DefaultHttpClient();
        ErrorResponse errorResponse = null;
        // Posts the strings as a JSON array, for example a list of a and b is sent as ["a","b"].
        // It sends the cDAS session id and auth key but not the security code. It returns null
        // when the reply is not brace-framed or an I/O error occurs, 31 on malformed JSON, and
        // otherwise Status.Code and Description.
        StringBuilder contactUrl = buildUrl(R.string.cDASbaseUrl, R.string.cDAScontatcURL);
        HttpPost httpPost = new HttpPost(contactUrl.toString());
        setTimeouts(httpPost.getParams(), SOCKET_TIMEOUT);
        httpPost.addHeader("Accept", "application/json");
        httpPost.addHeader("Connection", "keep-alive");
        httpPost.addHeader("Content-Type", "application/json; charset=UTF-8");
        httpPost.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
        httpPost.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());

        JSONArray jsonList = new JSONArray(list);

            try {
                StringEntity se = new StringEntity(jsonList.toString());
                se.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
                se.setContentEncoding("UTF-8");
                httpPost.setEntity(se);

                HttpResponse httpResponse = httpclient.execute(httpPost);
                String result = retrieveInputStream(httpResponse.getEntity().getContent());
                // A reply that is not framed by braces leaves errorResponse null.
                if ((result.startsWith("{")) && (result.endsWith("}"))) {
                    try {
                        JSONObject rootObject = new JSONObject(result);

                        errorResponse = new ErrorResponse();
                        JSONObject object = rootObject.getJSONObject("Status");
                        errorResponse.code = object.getInt("Code");
                        errorResponse.description = object.getString("Description");
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (errorResponse == null) {
                            errorResponse = new ErrorResponse();
                        }
                        errorResponse.code = 31;
                    }


                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        return errorResponse;

    }

    public PlanPurchase getAccountService() {
        DefaultHttpClient httpclient = new DefaultHttpClient();
        PlanPurchase errorResponse = null;
        // Returns null unless the reply is brace-framed JSON with a Status object. On code 0, a
        // fresh PlanPurchase carrying WebPortalUrl is returned. For a non-zero code, the first
        // object with that code is returned. JSON errors are printed and the object built so far
        // is returned.
        StringBuilder contactUrl = buildUrl(R.string.cDASbaseUrl, R.string.accountservices);
        HttpGet httpGet = new HttpGet(contactUrl.toString());
        setTimeouts(httpGet.getParams(), SOCKET_TIMEOUT);

        httpGet.addHeader("Accept", "application/json");
        httpGet.addHeader("Connection", "keep-alive");
        httpGet.addHeader("Content-Type", "application/json; charset=UTF-8");
        httpGet.addHeader("x-dei-sess-id", AppUtils.getAppUtilsObject().getCDAS_SESS_ID());
        httpGet.addHeader("x-dei-auth-key", AppUtils.getAppUtilsObject().getCDAS_AUTH_KEY());


            try {
                HttpResponse httpResponse =   httpclient.execute(httpGet);
                String result = retrieveInputStream(httpResponse.getEntity().getContent());
                if ((result.startsWith("{")) && (result.endsWith("}"))) {
                    try {
                        JSONObject rootObject = new JSONObject(result);

                        errorResponse = new PlanPurchase();
                        JSONObject object = rootObject.getJSONObject("Status");
                        errorResponse.code = object.getInt("Code");

                        if (errorResponse.code == 0)
                        {

                            // The second PlanPurchase replaces the first, so the returned object
                            // has only what is set after this line.
                            errorResponse = new PlanPurchase();
                            errorResponse.webportalurl = rootObject.getString("WebPortalUrl");
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        return errorResponse;

    }

    public Messages parseMessage(String json)
    {
        // Parses a JSON array of objects that each have a MessageText field into a Messages
        // holder, keeping the array order. A bad element stops the loop but keeps the messages
        // added before it. Malformed or null input gives an empty holder.
        Messages message = new Messages();

        try {
            org.json.JSONArray jsonMessage = new JSONArray(json);
            for (int i=0;i<jsonMessage.length();i++)
            {
                JSONObject obj = new JSONObject();
                MessageText text = new MessageText();


                // MessageText is required on each element; the first element without it ends the
                // parse.
                text.messagetext=jsonMessage.getJSONObject(i).getString("MessageText");
                 message.message.add(text);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

}
