package app.remote;

import java.util.List;

import com.google.firebase.firestore.Source;

import app.data.converter.HelpQuestion;
import app.data.converter.HelpSection;

import kotlinx.coroutines.flow.Flow;

/**
 * Both fetches return a Flow built for the given DataSource.
 */
public interface RemoteDataSource {
    Flow<HelpQuestion> fetchDetail(String id, Source dataSource);

    Flow<List<HelpSection>> fetchSettingsList(Source dataSource);
}
