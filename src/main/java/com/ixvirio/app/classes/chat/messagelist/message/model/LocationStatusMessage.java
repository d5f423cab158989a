/*
 * Models a status message with STATUS_ID "016" that carries the sender's location, as longitude,
 * latitude and accuracy, and a distance inside its JSON content. send first shows the message as
 * pending, then starts a LocationRequest. When a position is found, the callback fills in the
 * coordinates and sends the message over the socket. If no position is found, it marks the message
 * failed and shows a dialog. getContent merges these values into the parent's JSON and leaves out
 * coordinates still at -1. setContent reads them back from incoming JSON.
 */
package com.ixvirio.app.classes.chat.messagelist.message.model;

import com.dorrotro.lib.location.LocationInfo;
import com.dorrotro.lib.location.LocationRequest;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.classes.chat.messagelist.MessageList;
import com.ixvirio.app.classes.chat.messagelist.message.factory.LocationStatusMessageFactory;
import com.ixvirio.app.net.SocketResponse;
import com.ixvirio.app.net.socket.SendSocketPackage;
import com.ixvirio.app.net.socket.SocketPackage;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationStatusMessage extends StatusMessage {
    public static final int LOCATION_STATUS_SEND_SUCCESS        = 1;           //发送成功
    public static final int LOCATION_STATUS_SENDING             = -1;          //发送中

    /**
     * Default distance. getContent always writes the distance, so this value is sent when no
     * distance was set.
     */
    public static final double INVALID_DISTANCE                 = -99999;
    public static final String STATUS_ID                        = "016";

    /**
     * A value of -1 marks a coordinate or accuracy that has not been set. It is compared against
     * both the double and the float fields.
     */
    private final float INVALID_LOCATION                        = -1;
    private double longitude                                    = -1;       //经度
    private double latitude                                     = -1;       //纬度
    private float accuracy                                      = -1;       //精准度
    private double distance                                     = INVALID_DISTANCE; //距离

    private boolean isExamine                                   = false;         //是否审查
    private boolean isErrorDistance                             = false;         //是否是错误的距离
    private int locationStatus                                  = LOCATION_STATUS_SENDING;   //定位状态
    private LocationRequest locationRequest;

    public LocationStatusMessage() {
        super();
        // Marks the message as a location message and sets its content type to "016".
        setLocationMsg(true);
        setContentType(STATUS_ID);
        // Default display text from a string resource. In this class only sendFail replaces it.
        setContentText(Ixvirio.getInstance().getString(R.string.distance_version_low));
    }

    public void setLocationRequest(LocationRequest locationRequest) {
        this.locationRequest = locationRequest;
    }

    @Override
    public void setContent(String value) {
        super.setContent(value);
        try {
            JSONObject jObj = new JSONObject(value);
            if (jObj.has("longitude")) {
                longitude = jObj.getDouble("longitude");
            }

            if (jObj.has("latitude")) {
                latitude = jObj.getDouble("latitude");
            }

            if (jObj.has("accuracy")) {
                // Accuracy is read as a double and narrowed to a float to fit the field.
                accuracy = (float) jObj.getDouble("accuracy");
            }

            if (jObj.has("distance")) {
                distance = jObj.getDouble("distance");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getContent() {
        // If the parent content fails to parse, the empty object is kept, so the location fields
        // are still written.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(super.getContent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            // For example, longitude 116.4, latitude -1 and accuracy 20 produce longitude,
            // accuracy and distance, with latitude left out.
            if (longitude != INVALID_LOCATION) {
                jsonObject.put("longitude", longitude);
            }

            if (latitude != INVALID_LOCATION) {
                jsonObject.put("latitude", latitude);
            }

            if (accuracy != INVALID_LOCATION) {
                jsonObject.put("accuracy", accuracy);
            }

            jsonObject.put("distance", distance);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void send() {
        // The message is saved, listed and shown as pending before the location is known. The
        // socket callback therefore has no setup left for onStart.
        setStatus(-1);
        saveToDb();
        MessageList messageList = MessageList.getInstance();
        messageList.addNewMsg(LocationStatusMessage.this);
        MessageList.sendChangeNotificationWithDelay();
        locationRequest = new LocationRequest((LocationInfo info) -> {
            // Error code 0 means a position was obtained. Any other code leads to sendFail and the
            // failure dialog.
            if (info.getErrorCode() == 0) {

                setLongitude(info.getLongitude());
                setLatitude(info.getLatitude());
                setAccuracy(info.getAccuracy());

                SocketPackage socketPackage = new SendSocketPackage(new SocketResponse() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(JSONObject data) throws JSONException {
                        super.onSuccess(data);
                        LogUtil.d("data = {}", data);
                        boolean success = data.getBoolean("success");
                        if (success) {
                            JSONObject item = data.getJSONObject("data");
                            setMessageId(item.getLong("id"));
                            setTs(item.getInt("ts"));
                            setStatus(0);
                            saveToDb();
                            MessageList.sendChangeNotification();
                        } else {
                            setStatus(-2);
                            saveToDb();
                            MessageList.sendChangeNotification();
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        // A transport error is handled by sendFail, so it also replaces the
                        // display text. A rejected send only sets status -2.
                        sendFail();
                    }
                });
                socketPackage.setAction("sendMessage");
                socketPackage.setController("message");

                JSONObject data = new JSONObject();
                try {
                    data.put("types", getType());
                    // getContent runs after the coordinates are set above, so the payload includes
                    // them.
                    data.put("content", getContent());
                    socketPackage.setData(data);

                    socketPackage.sendOnQueue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                sendFail();
                LocationStatusMessageFactory.alertFailLocateDialog(AppUtils.currentActivity());
            }
            // The finished request is dropped so the message no longer holds a reference to it.
            locationRequest = null;
        });
        locationRequest.start();
    }

    /**
     * Marks the send as failed, swaps in the failure text, saves it and schedules a delayed list
     * refresh.
     */
    final void sendFail() {
        setStatus(-2);
        setContentText(Ixvirio.getInstance().getString(R.string.distance_send_fail));
        saveToDb();
        MessageList.sendChangeNotificationWithDelay();
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double value) {
        longitude = value;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double value) {
        latitude = value;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float value) {
        accuracy = value;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double value) {
        distance = value;
    }

    public boolean isExamine() {
        return isExamine;
    }

    public void setExamine(boolean value) {
        isExamine = value;
    }

    public boolean isErrorDistance() {
        return isErrorDistance;
    }

    public void setErrorDistance(boolean value) {
        isErrorDistance = value;
    }

    /**
     * Despite the "is" prefix, this returns the int status value and not a boolean.
     */
    public int isLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(int value) {
        locationStatus = value;
    }
}
