package app.data.dao;

public final class TagMapOrPopupStatement extends F5.t_2 {
    public final int variant;

    public TagMapOrPopupStatement(F5.p_2 database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String b() {
        // Variant 0 clears every tag link of one check-in. Any other value adds one to a popup's
        // view count.
        switch (this.variant) {
            case 0:
                return "DELETE FROM checkInTagMap WHERE checkInIdMap IS (?)";
            default:
                return "UPDATE popup SET views = views + 1 WHERE id = ?";
        }
    }
}
