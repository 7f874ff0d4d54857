/*
 * Turns a raw Retrofit response into typed callbacks. The body is read as JSON, and a code other
 * than 200 goes to onFailed with the reply's msg. Otherwise the data field is parsed into the
 * subclass's type argument. Transport errors and unreadable bodies reach onFailed with code -1.
 */
package app.sdk.core.net;

import com.google.gson.*;

import java.lang.reflect.ParameterizedType;

import okhttp3.ResponseBody;
import retrofit2.*;

public abstract class RequestCallback<T> implements Callback<ResponseBody> {

    public abstract void onSuccess(T data, String json);

    public abstract void onFailed(int code, String message);

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String json;
        try {
            json = response.body().string();
        } catch (Exception e) {
            onFailure(call, e);
            return;
        }
        JsonObject body = new Gson().fromJson(json, JsonObject.class);
        int code = body.get("code").getAsInt();
        if (code != 200) {
            onFailed(code, body.get("msg").getAsString());
            return;
        }
        // Needs a subclass that names a concrete type, as in new RequestCallback<User>() {...}; a
        // raw subclass makes this cast throw.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        // The json passed along is the whole reply, code and msg included, not just data.
        onSuccess(new Gson().fromJson(body.get("data"), type.getActualTypeArguments()[0]), json);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onFailed(-1, t.getMessage());
    }
}
