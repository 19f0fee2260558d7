package tools.catalog;

import kotlin.collections.CollectionsKt;

import app.repository.StringResources;

import kotlin.collections.ArraysKt;

import app.cyvato.NegativeStatement;
import app.screens.toolbox.HomeTool;

import java.util.List;

import org.lanmenia.telviren.screens.home.tools.home.ToolTheme;

public final class ToolCatalogImpl implements ToolCatalog {
    public final StringResources resources;

    public ToolCatalogImpl(StringResources resources) {
        this.resources = resources;
    }

    @Override
    public List<NegativeStatement> getCategories() {
        // Ids 0 to 3 identify the categories. Each pairs a title string with its own string array,
        // converted by ArraysKt.toList. The list is rebuilt and resources are reread on every call.
        return CollectionsKt.listOf(
                new NegativeStatement(0, this.resources.getString2(2131820742, new String[0]), "", ArraysKt.toList(this.resources.getStringArray2(2130903044))),
                new NegativeStatement(1, this.resources.getString2(2131820744), "", ArraysKt.toList(this.resources.getStringArray2(2130903046))),
                new NegativeStatement(2, this.resources.getString2(2131820745), "", ArraysKt.toList(this.resources.getStringArray2(2130903047))),
                new NegativeStatement(3, this.resources.getString2(2131820743), "", ArraysKt.toList(this.resources.getStringArray2(2130903045))));
    }

    @Override
    public List<HomeTool> getTools() {
        // Each tool pairs a string id and a fixed English name with localized texts, a resource
        // id, a ToolTheme and a list of resource ids. Grateful Moments supplies a single id
        // through CollectionsKt.listOf.
        return CollectionsKt.listOf(
                new HomeTool.QuaraViaTool("best_selfie", "Best Selfie", this.resources.getString2(2131821813, new String[0]), 2131232048, this.resources.getString2(2131821810), ToolTheme.BEST_SELFIE, this.resources.getString2(2131821812), this.resources.getString2(2131821811), CollectionsKt.listOf(2131231843, 2131231844, 2131231845, 2131231846, 2131231847)),
                new HomeTool.QuaraViaTool("burn_negative", "Burn the Negative", this.resources.getString2(2131821804), 2131232063, this.resources.getString2(2131821801), ToolTheme.BURN_NEGATIVE, this.resources.getString2(2131821803), this.resources.getString2(2131821802), CollectionsKt.listOf(2131231875, 2131231879, 2131231880, 2131231881, 2131231882, 2131231883, 2131231884, 2131231885, 2131231886, 2131231876, 2131231877, 2131231878)),
                new HomeTool.QuaraViaTool("grateful_moments", "Grateful Moments", this.resources.getString2(2131821809), 2131232128, this.resources.getString2(2131821806), ToolTheme.BEST_MOMENT, this.resources.getString2(2131821808), this.resources.getString2(2131821807), CollectionsKt.listOf(2131232028)));
    }
}
