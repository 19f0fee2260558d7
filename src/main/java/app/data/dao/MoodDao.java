package app.data.dao;

import java.util.Collection;
import java.util.List;

import app.repository.GetMoodByNameContinuation;
import org.lanmenia.telviren.data.local.entity.Mood;

public interface MoodDao extends GenericInsertDao<Mood> {

    uc.i0_2 observeAllByName();

    Object getAll(Pa.d_2<? super List<Mood>> continuation);

    uc.i0_2 observeById(String id); // reactive version

    /**
     * ids is a raw Collection. The implementation iterates it as strings and binds one placeholder
     * for each.
     */
    Object getByIds(Collection ids, Ra.c_2 continuation);

    Object getByName(String name, GetMoodByNameContinuation continuation);

    Object getById(String id, Pa.d_2<? super Mood> continuation);
}
