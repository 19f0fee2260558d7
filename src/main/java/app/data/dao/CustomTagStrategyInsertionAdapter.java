package app.data.dao;

import org.lanmenia.telviren.data.local.Database_Impl;
import org.lanmenia.telviren.data.local.entity.CustomTagEntity;
import org.lanmenia.telviren.data.local.entity.GuideEntity;
import org.lanmenia.telviren.data.local.entity.StrategyEntity;

import F5.j_2;
import J5.f_2;

/**
 * One adapter for two tables, chosen by the constructor's kind: 0 inserts into custom_tag, any
 * other value into strategy. __initHashCode holds that kind and __db the owning DAO.
 */
public final class CustomTagStrategyInsertionAdapter extends j_2 {
    public final GenericInsertDao __db;
    public final int __initHashCode;

    /**
     * Kind 0 needs a CustomTagDaoImpl and other kinds a StrategyDaoImpl, since d() casts the DAO
     * accordingly.
     */
    public CustomTagStrategyInsertionAdapter(GenericInsertDao genericInsertDao, Database_Impl database_Impl, int kind) {
        super(database_Impl);
        this.__initHashCode = kind;
        this.__db = genericInsertDao;
    }

    @Override
    public final String b() {
        switch (this.__initHashCode) {
            case 0:
                // OR IGNORE keeps an existing conflicting tag; nullif binds a tagId of 0 as NULL.
                return "INSERT OR IGNORE INTO `custom_tag` (`tagId`,`name`,`type`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
            default:
                // OR REPLACE overwrites a conflicting strategy; d() binds all 18 positions in this
                // column order.
                return "INSERT OR REPLACE INTO `strategy` (`id`,`title`,`supply_notes`,`base_path`,`categories`,`chapters`,`colors`,`description`,`short_description`,`seconds`,`step_list`,`steps`,`last_used`,`saved`,`guide_id`,`guide_name`,`guide_base_path`,`bio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void d(f_2 supportSQLiteStatement, Object obj) {
        int kind = this.__initHashCode;
        GenericInsertDao genericInsertDao = this.__db;
        switch (kind) {
            case 0:
                CustomTagEntity customTagEntity = (CustomTagEntity) obj;
                supportSQLiteStatement.Z(1, customTagEntity.getTagId());
                supportSQLiteStatement.w(2, customTagEntity.getName());
                supportSQLiteStatement.w(3, ((CustomTagDaoImpl) genericInsertDao).getConverters().tagTypeToString(customTagEntity.getType()));
                supportSQLiteStatement.Z(4, ((CustomTagDaoImpl) genericInsertDao).getConverters().toEpochSeconds(customTagEntity.getCreatedAt()));
                return;
            default:
                StrategyEntity strategyEntity = (StrategyEntity) obj;
                supportSQLiteStatement.w(1, strategyEntity.getId());
                supportSQLiteStatement.w(2, strategyEntity.getTitle());
                supportSQLiteStatement.w(3, strategyEntity.getSupplyNotes());
                supportSQLiteStatement.w(4, strategyEntity.getBasePath());
                // List fields go through the converters: chapters use joinSemicolonList, while
                // categories, colors and step_list use serializeStrings.
                supportSQLiteStatement.w(5, StrategyDaoImpl.getConverters((StrategyDaoImpl) genericInsertDao).serializeStrings(strategyEntity.getCategories()));
                supportSQLiteStatement.w(6, StrategyDaoImpl.getConverters((StrategyDaoImpl) genericInsertDao).joinSemicolonList(strategyEntity.getChapters()));
                supportSQLiteStatement.w(7, StrategyDaoImpl.getConverters((StrategyDaoImpl) genericInsertDao).serializeStrings(strategyEntity.getColors()));
                supportSQLiteStatement.w(8, strategyEntity.getDescription());
                supportSQLiteStatement.w(9, strategyEntity.getShortDescription());
                supportSQLiteStatement.Z(10, strategyEntity.getSeconds());
                supportSQLiteStatement.w(11, StrategyDaoImpl.getConverters((StrategyDaoImpl) genericInsertDao).serializeStrings(strategyEntity.getStepList()));
                supportSQLiteStatement.w(12, strategyEntity.getSteps());
                // last_used is nullable, so a null value binds SQL NULL instead of being unboxed.
                if (strategyEntity.getLastUsed() == null) {
                    supportSQLiteStatement.C0(13);
                } else {
                    supportSQLiteStatement.Z(13, strategyEntity.getLastUsed().longValue());
                }
                // saved is stored as 1 or 0.
                supportSQLiteStatement.Z(14, strategyEntity.getSaved() ? 1L : 0L);
                // The guide fills the last four columns; getGuide() must not be null or this
                // throws NullPointerException.
                GuideEntity guide = strategyEntity.getGuide();
                supportSQLiteStatement.w(15, guide.getId());
                supportSQLiteStatement.w(16, guide.getName());
                supportSQLiteStatement.w(17, guide.getBasePath());
                supportSQLiteStatement.w(18, guide.getBio());
                return;
        }
    }
}
