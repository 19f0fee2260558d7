package app.remote;

import java.util.List;

import k9.DataSource;

import app.data.converter.HelpQuestion;
import app.data.converter.HelpSection;

import uc.g_2;

/**
 * Both fetches return a g_2 built for the given DataSource.
 */
public interface RemoteDataSource {
    g_2<HelpQuestion> fetchDetail(String str, DataSource dataSource);

    g_2<List<HelpSection>> fetchSettingsList(DataSource dataSource);
}
