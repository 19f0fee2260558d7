/*
 * Contract for supplying the category list and the home tool list.
 */
package tools.catalog;

import app.cyvato.NegativeStatement;
import app.screens.toolbox.HomeTool;

import java.util.List;

public interface ToolCatalog {
    List<NegativeStatement> getCategories();

    List<HomeTool> getTools();
}
