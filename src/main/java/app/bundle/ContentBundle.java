/*
 * Groups a content origin, a list of items, metadata and a title in final public fields, plus a
 * nested builder that exposes the same four values as mutable public fields.
 */
package app.bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContentBundle {
    public final ContentOrigin origin;
    public final List<ContentItem> items;
    public final ContentMetadata metadata;
    public final String title;

    public static final int DEFAULT_COUNT = 0;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ContentBundle(ContentOrigin referer, List<ContentItem> mediaItems,
                         ContentMetadata metadata, String title) {
        this.origin = referer;
        // Stores the caller's list reference as given, so later changes to that list show through
        // items.
        this.items = mediaItems;
        this.metadata = metadata;
        this.title = title;
    }

    public static final class ContentBundleBuilder {

        public ContentOrigin origin;
        public ArrayList items;
        public ContentMetadata metadata;
        public String title;
    }
}
