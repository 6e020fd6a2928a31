/*
 * Checks the local path, builds a one-part multipart body, posts it asynchronously to the base URL
 * plus UPLOAD_PATH, and reads the reply as the usual code/msg/data envelope with a JSON object as
 * data. Results reach the caller only through RequestCallback: success with the "url" field of
 * data, or fail with a code and message.
 */
package com.dalberix.fengcai.network;

import com.dalberix.fengcai.network.exception.NoNetworkException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a local file to the backend as multipart field "file" (through ApiService's client, so
 * with the token) and hands back the stored file's URL. Callbacks come on a background thread.
 */
public class UploadUtils {

    /**
     * Appended directly to ApiService's base URL, so it has no leading slash.
     */
    public static final String UPLOAD_PATH = "notepad/Index/upload";

    public interface RequestCallback {
        void success(String url);

        /**
         * state is -1 for a missing file or a failed transport, the HTTP status for a non-2xx
         * reply, -4 for an unreadable body, and otherwise the envelope's code.
         */
        void fail(int state, String message);
    }

    public static void uploadFile(String localPath, final RequestCallback callback) {
        File file = localPath == null ? null : new File(localPath);
        // A null path, a directory or a missing file fails at once on the caller's thread, before
        // any request is made.
        if (file == null || !file.isFile()) {
            callback.fail(-1, "文件不存在");
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(ApiService.getInstance().getBaseUrl() + UPLOAD_PATH)
                .post(body)
                .build();
        ApiService.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a NoNetworkException keeps its own message; any other transport failure
                // gets the generic text.
                callback.fail(-1, e instanceof NoNetworkException ? e.getMessage() : "上传失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is not parsed; a 500, for example, gives fail(500, "上传失败（500）").
                if (!response.isSuccessful()) {
                    callback.fail(response.code(), "上传失败（" + response.code() + "）");
                    return;
                }
                BaseType<JsonObject> result;
                try {
                    // Gson reports malformed JSON as a RuntimeException; an IOException from
                    // reading the body leaves onResponse instead.
                    result = new Gson().fromJson(response.body().string(),
                            new TypeToken<BaseType<JsonObject>>() {}.getType());
                } catch (RuntimeException e) {
                    callback.fail(-4, "数据解析失败");
                    return;
                }
                // Both a 200 code and a data object are needed; a 200 with null data reaches fail
                // with code 200 and the server's message.
                if (result.getCode() == RxHelper.CODE_SUCCESS && result.getData() != null) {
                    callback.success(result.getData().get("url").getAsString());
                } else {
                    callback.fail(result.getCode(), result.getMsg());
                }
            }
        });
    }
}
