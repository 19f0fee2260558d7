package app.data.dao;

import java.util.List;

import app.data.converter.Converters;
import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.GuideEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

/**
 * Binds a StrategyEntity to an update keyed by its id; parameter positions follow the column order
 * in the SQL.
 */
public final class StrategyUpdateAdapter extends F5.j_2 {
    public final StrategyDaoImpl dao;

    public StrategyUpdateAdapter(StrategyDaoImpl dao, Database_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "UPDATE OR REPLACE `strategy` SET `id` = ?,`title` = ?,`supply_notes` = ?,`base_path` = ?,`categories` = ?,`chapters` = ?,`colors` = ?,`description` = ?,`short_description` = ?,`seconds` = ?,`step_list` = ?,`steps` = ?,`last_used` = ?,`saved` = ?,`guide_id` = ?,`guide_name` = ?,`guide_base_path` = ?,`bio` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(J5.f_2 statement, Object value) {
        StrategyEntity entity = (StrategyEntity) value;
        statement.w(1, entity.getId());
        statement.w(2, entity.getTitle());
        statement.w(3, entity.getSupplyNotes());
        statement.w(4, entity.getBasePath());
        StrategyDaoImpl dao = this.dao;
        statement.w(5, StrategyDaoImpl.getConverters(dao).serializeStrings(entity.getCategories()));
        StrategyDaoImpl.getConverters(dao);
        List<Float> chapters = entity.getChapters();
        statement.w(6, Converters.joinSemicolonList(chapters));
        statement.w(7, StrategyDaoImpl.getConverters(dao).serializeStrings(entity.getColors()));
        statement.w(8, entity.getDescription());
        statement.w(9, entity.getShortDescription());
        statement.Z(10, entity.getSeconds());
        statement.w(11, StrategyDaoImpl.getConverters(dao).serializeStrings(entity.getStepList()));
        statement.w(12, entity.getSteps());
        // A null last-used time takes its own branch rather than being unboxed.
        if (entity.getLastUsed() == null) {
            statement.C0(13);
        } else {
            statement.Z(13, entity.getLastUsed());
        }
        // saved is stored as 1 or 0.
        statement.Z(14, (long) (entity.getSaved() ? 1 : 0));
        GuideEntity guide = entity.getGuide();
        // The guide's four fields are flattened into columns 15 to 18 of the same row.
        statement.w(15, guide.getId());
        statement.w(16, guide.getName());
        statement.w(17, guide.getBasePath());
        statement.w(18, guide.getBio());
        // The nineteenth parameter repeats the id for the WHERE clause.
        statement.w(19, entity.getId());
    }
}
