// Stand-in for Retrofit's RxJava 2 call adapter: adapts calls returning f.b.o<T> (the app's Observable).
package retrofit2.adapter.rxjava2;

import f.b.o;
import f.b.v;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class RxJava2CallAdapterFactory extends CallAdapter.Factory {
    private RxJava2CallAdapterFactory() {
    }

    public static RxJava2CallAdapterFactory create() {
        return new RxJava2CallAdapterFactory();
    }

    @Override public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != o.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("Observable return type must be parameterized as o<Foo> or o<? extends Foo>");
        }
        Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, o<Object>>() {
            @Override public Type responseType() {
                return body;
            }

            @Override public o<Object> adapt(Call<Object> call) {
                return new BodyObservable<>(call);
            }
        };
    }

    /** Runs the call on the subscribing thread; emits the body then completes, or fails with HttpException on a non-2xx reply. */
    static final class BodyObservable<T> extends o<T> {
        private final Call<T> original;

        BodyObservable(Call<T> original) {
            this.original = original;
        }

        @Override protected void subscribeActual(v<? super T> observer) {
            Call<T> call = original.clone();
            f.b.b.b_2 d = new f.b.b.b_2() {
                private volatile boolean disposed;

                @Override public void dispose() {
                    disposed = true;
                    call.cancel();
                }

                @Override public boolean isDisposed() {
                    return disposed;
                }
            };
            observer.onSubscribe(d);
            if (d.isDisposed()) {
                return;
            }
            boolean terminated = false;
            try {
                Response<T> response = call.execute();
                if (d.isDisposed()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    terminated = true;
                    observer.onError(new HttpException(response));
                    return;
                }
                observer.onNext(response.body());
                if (!d.isDisposed()) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                if (terminated) {
                    Thread th = Thread.currentThread();
                    th.getUncaughtExceptionHandler().uncaughtException(th, t);
                } else if (!d.isDisposed()) {
                    observer.onError(t);
                }
            }
        }
    }
}
