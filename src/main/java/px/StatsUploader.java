package px;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.TimeUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kx.AppInfoProvider;
import tts.SynthesizerDb;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计数据上传
 */
public class StatsUploader {
    public static final long REQUEST_INTERVAL_MS = TimeUnit.MINUTES.toMillis(30);

    public static final String ERR_NO_KEY = "err_no";

    /**
     * 尝试上传
     *
     * 条件:
     * 1. 距离上一次尝试上传时间过去了30分钟
     * 2. 上传策略允许上传
     */
    public synchronized static void tryUpload(Context context) {
        // Calling this stamps the request time, so a call that goes on to fail the policy check
        // still starts a new 30-minute wait.
        boolean shouldRequest = shouldRequest(context);
        if (!shouldRequest) {
            return;
        }

        // 判断是否允许上传
        boolean shouldUpload = vx.UploadPolicy.shouldUpload(context);
        if (!shouldUpload) {
            return;
        }

        // Uploads everything recorded since the last successful upload, up to the current moment.
        uploadStats(context, System.currentTimeMillis());
    }

    public static boolean uploadStats(Context context, long toTime) {
        long lastUploadStatTime = SharePreferencesUtils.getLastUploadStatTime(context);

        SynthesizerDb database = SynthesizerDb.getInstance(context);
        Cursor cursor;
        // The uploading check and the range query share one lock on the database, so neither runs
        // while the other state is changing.
        synchronized (database) {
            if (database.isUploading()) {
                return false;
            }
            cursor = database.queryByTimeRange(lastUploadStatTime, toTime);
        }

        if (null == cursor) {
            return false;
        }

        try {
            // An empty range, or a cursor that cannot be advanced, counts as nothing sent; the
            // last upload time stays where it was.
            if (cursor.getCount() < 1 || !cursor.moveToNext()) {
                return false;
            }
            JSONArray jsonArray = new JSONArray();
            int day = TimeUtils.getDays(lastUploadStatTime, toTime);
            // A gap of 360 days or more is not sent at all. Rows up to toTime are deleted, and
            // the mark is moved to toTime.
            if (day < 360) { // 最多按天统计360天
                String date;
                for (int i = 0; i <= day; i++) {
                    // Walks back one day at a time from toTime. For example, with day = 2 it
                    // builds records for today, yesterday and the day before, so there are day + 1
                    // records.
                    long time = toTime - i * (24 * 60 * 60 * 1000L);
                    date = TimeUtils.sdfDate.format(new Date(time));
                    JSONObject dayRecord = buildDayRecord(context, database, date);
                    // Days with no page views return an empty object and are left out of the
                    // array.
                    if (dayRecord != null && dayRecord.length() > 0) {
                        jsonArray.put(dayRecord);
                    }
                }
            } else {
                database.deleteBefore(toTime);
                SharePreferencesUtils.setLastUploadStatTime(context, toTime);
                return true;
            }
            boolean sent = sendRecords(context, jsonArray.toString());
            if (sent) {
                synchronized (database) {
                    // Deleting and moving the mark happen together under the lock, and are skipped
                    // if an upload is flagged as running. This way rows up to toTime are removed
                    // only after they were sent and the new mark is saved.
                    if (!database.isUploading()) {
                        database.deleteBefore(toTime);
                        SharePreferencesUtils.setLastUploadStatTime(context, toTime);
                        SpeechLogger.logD("updateTime===" + toTime);
                        return true;
                    }
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return false;
    }

    // 控制上传频繁度
    public static boolean shouldRequest(Context context) {
        long lastRequestStatTime = SharePreferencesUtils.getLastRequestStatTime(context);
        long now = System.currentTimeMillis();
        // A clock moved backwards gives a negative gap here, which also blocks the request until
        // the stored time is passed.
        if (now - lastRequestStatTime < REQUEST_INTERVAL_MS) {
            return false;
        }
        SharePreferencesUtils.setLastRequestStatTime(context, now);
        return true;
    }

    /**
     * Returns an empty object, never null, when the date has no page views. A JSONException
     * partway through returns whatever fields were added so far.
     */
    public static JSONObject buildDayRecord(Context context, SynthesizerDb database, String date) {
        String language = "zh";
        String speech;
        try {
            // If the config is missing or cannot be parsed, the language stays "zh" and the
            // speaker falls back to "xiaoju".
            JSONObject param = new JSONObject(AppInfoProvider.getConfigJson());
            language = param.getString("language");
            speech = param.getString("speaker");
        } catch (Exception e) {
            e.printStackTrace();
            speech = "xiaoju";
        }
        JSONObject object = new JSONObject();
        // 计算某天的所有pv
        int pv = database.countByDay(date);
        if (pv <= 0) {
            return object;
        }
        Cursor cursor = null;
        try {
            JSONArray array = new JSONArray();
            JSONObject voiceName = new JSONObject();
            // The speaker key holds the language value, and the speech key below holds the
            // speaker. That is the payload shape the server receives.
            voiceName.putOpt("speaker", language);
            voiceName.putOpt("pv", "" + pv);
            array.put(voiceName);
            object.put("voiceName", array);

            array = new JSONArray();
            JSONObject speechJson = new JSONObject();
            speechJson.putOpt("speech", speech);
            speechJson.putOpt("pv", "" + pv);
            array.put(speechJson);
            object.put("language", array);

            array = new JSONArray();
            int totalErrNum = 0;
            // 计算各个错误码的数量，及错误文本

            for (int errCode = 1; errCode < 6; errCode++) {
                // Each loop iteration closes the previous cursor before replacing it, and the last
                // one is closed in the finally block.
                if (null != cursor) {
                    cursor.close();
                }
                cursor = database.queryErrorTexts(errCode + "", date);
                JSONArray textArray = new JSONArray();
                if (null != cursor && cursor.moveToNext()) {
                    totalErrNum += cursor.getCount();
                    JSONObject error = new JSONObject();
                    do {
                        int index = cursor
                                .getColumnIndex("text");
                        textArray.put(cursor.getString(index));

                    } while (cursor.moveToNext());

                    error.put("errorCode", errCode + "");
                    // getCount is the row total for this code, not the loop position, so it is
                    // still correct after the cursor has been walked to the end.
                    error.put("pv", cursor.getCount() + "");
                    error.put("text", textArray);

                    array.put(error);
                }
            }
            object.put("errorNum", totalErrNum + "");
            object.put("appName", context.getPackageName());
            object.put("pv", pv + "");
            object.put("uuid", AppInfoProvider.getUuid(context));
            object.put("date", date);
            object.put("error", array);
            object.put("versionCode", "2.0.18.15");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return object;
    }

    public static boolean sendRecords(Context context, String records) {
        boolean isSend = false;
        vx.StatsHttpClient httpClient = new vx.StatsHttpClient(context);

        // Only an HTTP 200 with a JSON body whose err_no is the string "0" counts as sent.
        // Anything else leaves the rows in place so they are retried on a later upload.
        HttpPost post = new HttpPost("https://tts-stats.example/ttsrec");
        post.addHeader("Content-Type", "application/x-www-form-urlencoded");
        post.setEntity(buildRecordEntity(records));
        try {
            HttpResponse response = httpClient.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                // 接口成功返回结果时
                String entity = EntityUtils
                        .toString(response.getEntity(), "utf-8");
                if (!TextUtils.isEmpty(entity)) {
                    try {
                        JSONObject obj = new JSONObject(entity);
                        if ("0".equals(obj.optString(ERR_NO_KEY))) {
                            isSend = true;
                            SpeechLogger.logD("entity:" + entity);
                        }
                    } catch (JSONException e) {
                        isSend = false;
                        SpeechLogger.logE("parse:" + e.toString());
                    } catch (Exception e) {
                        isSend = false;
                        SpeechLogger.logE("parse:" + e.toString());
                    }
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The client is released on every path, including a failed request.
            httpClient.release();
        }
        return isSend;
    }

    /**
     * Sends the whole JSON array as one form field named "record", encoded as UTF-8. Returns null
     * if that encoding is rejected.
     */
    public static UrlEncodedFormEntity buildRecordEntity(String records) {
        UrlEncodedFormEntity entity = null;
        List<NameValuePair> parameters = new ArrayList<>();
        SpeechLogger.logD("records===" + records);
        parameters.add(new BasicNameValuePair("record", records));
        try {
            entity = new UrlEncodedFormEntity(parameters, "utf-8");
            entity.setContentType("application/x-www-form-urlencoded");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Uses the fixed GMT+08:00 zone whatever the device zone is. HOUR_OF_DAY is cleared, so this
     * gives midnight.
     */
    public static long getTodayStartMillis() {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTime(now);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        return calendar.getTimeInMillis();
    }
}
