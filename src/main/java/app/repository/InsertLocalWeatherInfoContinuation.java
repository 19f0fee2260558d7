/*
 * Frame for saving weather through WeatherRepositoryImp.saveWeather. weatherCache and weatherInfo
 * keep the DAO and the record across the suspensions, and invokeSuspend resumes by calling
 * saveWeather with this frame.
 */
package app.repository;

import app.data.dao.WeatherInfoDao;
import org.lanmenia.telviren.repository.WeatherRepositoryImp;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.lanmenia.telviren.data.local.entity.WeatherInfo;

@DebugMetadata(c = "org.lanmenia.telviren.repository.WeatherRepositoryImp", f = "WeatherRepositoryImp.kt", l = {67, 69}, m = "insertLocalWeatherInfo")
public final class InsertLocalWeatherInfoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public WeatherInfoDao weatherCache;
    public WeatherInfo weatherInfo;
    public final WeatherRepositoryImp outer;

    public InsertLocalWeatherInfoContinuation(WeatherRepositoryImp weatherRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.outer = weatherRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the re-entry into saveWeather as a resume, so the call continues with this frame
        // and its stored DAO and record.
        this.label |= Integer.MIN_VALUE;
        return this.outer.saveWeather(null, this);
    }
}
