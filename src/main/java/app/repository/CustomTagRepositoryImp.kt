/*
 * Keeps user tags of the WHERE, WHAT and WHO types in the DAO and fills in a default set, built
 * from the option enums' label strings, whenever the stored set is found empty. Both getTags and
 * observeTags do this seeding, so callers never see an empty list after a read. addTag reuses an
 * existing row with the same name and type instead of inserting another.
 */
package app.repository

import app.data.converter.WhatOption
import app.data.converter.WhereOption
import app.data.converter.WhoOption
import app.data.dao.CustomTagDao
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class CustomTagRepositoryImp(
    private val customTagDao: CustomTagDao,
    private val stringProvider: StringResources
)  : CustomTagRepository {
    override suspend fun updateTag(id: Long, type: TagTypeEnum, name: String) {
         customTagDao.updateTagName(id,type,name)

    }

    /**
     * Matches on name and type together, so a tag with the same name under another type stays.
     */
    override suspend fun deleteTag(name: String, type: TagTypeEnum) {
        customTagDao.deleteTagByNameAndType(name,type)
    }

    override suspend fun getTags(): List<CustomTagEntity> {
        val currentTags = customTagDao.getAllTags()

        // Seeds, then reads again, so the returned rows come from the DAO rather than from the
        // built list.
        if (currentTags.isEmpty()) {
            seedDefaultTags()
            return customTagDao.getAllTags()
        }

        return currentTags
    }

    override suspend fun addTag(tag: CustomTagEntity): Long {

        val existingTag = customTagDao.getTagByNameAndType(tag.name,tag.type)
        if(existingTag!=null){
            // Finds a duplicate name and type pair and returns its id, so the insert is skipped.
            return existingTag.tagId
        }
        return customTagDao.insert(tag)
    }

    override fun observeTags(): Flow<List<CustomTagEntity>> {
        return customTagDao.observeAllTags().mapLatest { tags ->
            if (tags.isEmpty()) {
                // An empty emission is replaced by the newly built list, which holds the entities
                // passed to insertAll, not rows read back.
                seedDefaultTags()
            } else {
                tags
            }
        }
    }

    suspend fun seedDefaultTags(): List<CustomTagEntity> {
        val whereTags = WhereOption.values().map {
            CustomTagEntity(
                name = stringProvider.getString2(it.labelRes),
                type = TagTypeEnum.WHERE
            )
        }

        val whatTags = WhatOption.values().map {
            CustomTagEntity(
                name = stringProvider.getString2(it.labelRes),
                type = TagTypeEnum.WHAT
            )
        }

        val whoTags = WhoOption.values().map {
            CustomTagEntity(
                name = stringProvider.getString2(it.labelRes),
                type = TagTypeEnum.WHO
            )
        }

        // Order is WHERE, then WHAT, then WHO, with one tag per enum constant, so three constants
        // each would give nine tags.
        val allTags = whereTags + whatTags + whoTags

        customTagDao.insertAll(allTags)

        return allTags
    }
}
