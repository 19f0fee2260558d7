/*
 * Declares mood queries: a name-ordered observable list, a per-id observable, and suspending reads
 * of all moods, of an id list, by name and by id. Each method taking a Continuation is a
 * suspending call whose result arrives through it.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.Collection;
import java.util.List;

import org.lanmenia.telviren.data.local.entity.Mood;

public interface MoodDao extends GenericInsertDao<Mood> {

    Flow<List<Mood>> observeAllByName();

    Object getAll(Continuation<? super List<Mood>> continuation);

    Flow<Mood> observeById(String id); // reactive version

    Object getByIds(Collection ids, Continuation<? super List<Mood>> continuation);

    Object getByName(String name, Continuation<? super Mood> continuation);

    Object getById(String id, Continuation<? super Mood> continuation);
}
