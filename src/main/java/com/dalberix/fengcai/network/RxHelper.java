package com.dalberix.fengcai.network;

import com.dalberix.fengcai.network.exception.ModulesFreeUseExpiredException;
import com.dalberix.fengcai.network.exception.SessionConfictException;
import com.dalberix.fengcai.network.exception.SessionTimeException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the server envelope. Envelope codes: 200 success, 400 wrong or missing input, 401 not
 * logged in or session expired, 402 session conflict, 403 module free-use expired, 500 server
 * failure.
 */
public class RxHelper {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_SESSION_TIME = 401;
    public static final int CODE_SESSION_CONFLICT = 402;
    public static final int CODE_FREE_USE_EXPIRED = 403;

    /**
     * Runs the request on the io scheduler and delivers on the main thread. A success code yields
     * the data (none when the data is null); the three session codes become their exceptions and
     * any other code a ServerException with the code and message.
     */
    public static <T> ObservableTransformer<BaseType<T>, T> handleResult() {
        return new ObservableTransformer<BaseType<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseType<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .flatMap(new Function<BaseType<T>, ObservableSource<T>>() {
                            @Override
                            public ObservableSource<T> apply(BaseType<T> result) {
                                switch (result.getCode()) {
                                    case CODE_SUCCESS:
                                        return result.getData() == null
                                                ? Observable.<T>empty() : Observable.just(result.getData());
                                    case CODE_SESSION_TIME:
                                        return Observable.error(new SessionTimeException(result.getMsg()));
                                    case CODE_SESSION_CONFLICT:
                                        return Observable.error(new SessionConfictException(result.getMsg()));
                                    case CODE_FREE_USE_EXPIRED:
                                        return Observable.error(new ModulesFreeUseExpiredException(result.getMsg()));
                                    default:
                                        return Observable.error(new ServerException(result.getCode(), result.getMsg()));
                                }
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Any envelope error code other than the session ones, with the server's message.
     */
    public static class ServerException extends Exception {

        private final int code;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
