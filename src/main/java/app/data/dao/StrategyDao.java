/*
 * Declares strategy access: an observable list of all strategies, a per-id observable, and a
 * suspending bulk insert that completes with Unit, alongside the insert methods inherited from
 * GenericInsertDao.
 */
package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.StrategyEntity;

public interface StrategyDao extends GenericInsertDao<StrategyEntity> {

    Flow<List<StrategyEntity>> observeAll();

    Flow<StrategyEntity> observeById(String id); // reactive version

    Object insertStrategies(ArrayList strategies, Continuation<? super Unit> continuation);
}
