/*
 * Declares a GET call that fetches app constants as an Observable of AppConstantModel, plus one
 * Retrofit instance with RxJava2 and Gson support. Its base URL comes from the
 * valrivik.constants.url system property or a default host.
 */
package pk.valrivik.android.rest_api_client;

import io.reactivex.Observable;

import pk.valrivik.android.rest_api_client.json_models.AppConstantModel;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public interface AppConstantsWebService {
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("valrivik.constants.url", "https://app-constants.example"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build();


    /**
     * The leading slash resolves from the host root, so any path in the configured base URL is
     * dropped.
     */
    @GET("/appConstants")
    Observable<AppConstantModel> getAppConstants();


}
