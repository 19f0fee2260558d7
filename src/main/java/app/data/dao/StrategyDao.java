package app.data.dao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;

import org.lanmenia.telviren.data.local.entity.StrategyEntity;

/**
 * Insert operations for StrategyEntity come from GenericInsertDao.
 */
public interface StrategyDao extends GenericInsertDao<StrategyEntity> {

    Flow observeAll();

    Flow observeById(String id); // reactive version

    Object insertStrategies(ArrayList strategies, Continuation continuation);
}
