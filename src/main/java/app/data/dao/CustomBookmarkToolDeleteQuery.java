package app.data.dao;

public final class CustomBookmarkToolDeleteQuery extends F5.t_2 {
  public CustomBookmarkToolDeleteQuery(F5.p_2 database) {
    super(database);
  }

  @Override
  public String b() {
    // Deletes the rows for every theme of the given tool_id. IS also matches a NULL argument.
    return "DELETE FROM custom_bookmark_tool WHERE tool_id IS (?)";
  }
}
