/*
 * Interface for items that expose a title string through title().
 */
package app.screens.toolbox;

public interface ToolCard {
    String title();
}
