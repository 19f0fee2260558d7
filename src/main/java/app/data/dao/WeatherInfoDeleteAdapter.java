package app.data.dao;

import org.lanmenia.telviren.data.local.entity.WeatherInfo;

public final class WeatherInfoDeleteAdapter extends F5.j_2 {
    public WeatherInfoDeleteAdapter(F5.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `weatherInfo` WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object value) {
        // Matches on the numeric id alone; an id with no row deletes nothing.
        statement.Z(1, ((WeatherInfo) value).getId());
    }
}
