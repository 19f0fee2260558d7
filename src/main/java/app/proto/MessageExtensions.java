/*
 * Declares twelve extension descriptors on generated message types and registers all of them with
 * a registry in one call. Each descriptor pairs a containing type's default instance with a field
 * number, a field-type constant and a value class. The ten list-valued ones, whose element is
 * Item, are built with h_2.f. The two single-valued ones are built with h_2.i, which also takes a
 * default value.
 */
package app.proto;

import app.items.proto.Container;
import app.items.proto.ContainerGroup;
import app.items.proto.Folder;
import app.items.proto.Header;
import app.items.proto.Item;
import app.items.proto.Node;
import app.items.proto.Profile;
import app.items.proto.Record;
import app.items.proto.Room;
import app.items.proto.Tag;

import Ob.f_2;
import Ob.h_2;
import Ob.x_2;

import java.util.List;

public final class MessageExtensions {
    public static final h_2.e_2<Header, Integer> rankExtension = h_2.i(Header.DEFAULT_INSTANCE, 0, null, 151, x_2.INT32, Integer.class);
    public static final h_2.e_2<Container, List<Item>> statusExtension = h_2.f(Container.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 150, x_2.MESSAGE, Item.class);
    public static final h_2.e_2<ContainerGroup, List<Item>> groupExtension = h_2.f(ContainerGroup.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 150, x_2.MESSAGE, Item.class);
    public static final h_2.e_2<Record, List<Item>> messageExtension = h_2.f(Record.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 150, x_2.MESSAGE, Item.class);
    public static final h_2.e_2<Node, List<Item>> memberExtension = h_2.f(Node.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 150, x_2.MESSAGE, Item.class);
    /**
     * Node carries four descriptors, at field numbers 150, 151, 152 and 153. Each number is used
     * once per containing type, and any descriptor added here must keep that rule.
     */
    public static final h_2.e_2<Node, List<Item>> roomExtension = h_2.f(Node.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 152, x_2.MESSAGE, Item.class);
    public static final h_2.e_2<Node, List<Item>> replyExtension = h_2.f(Node.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 153, x_2.MESSAGE, Item.class);
    /**
     * This single value defaults to ValueKind.NOT_SET, which is passed both as the default and as
     * the following argument.
     */
    public static final h_2.e_2<Node, Item.ItemValue.ValueKind> reactionExtension = h_2.i(Node.DEFAULT_INSTANCE, Item.ItemValue.ValueKind.NOT_SET, Item.ItemValue.ValueKind.NOT_SET, 151, x_2.MESSAGE, Item.ItemValue.ValueKind.class);
    public static final h_2.e_2<Folder, List<Item>> eventExtension = h_2.f(Folder.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 150, x_2.MESSAGE, Item.class);
    public static final h_2.e_2<Tag, List<Item>> threadExtension = h_2.f(Tag.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 150, x_2.MESSAGE, Item.class);
    public static final h_2.e_2<Profile, List<Item>> profileExtension = h_2.f(Profile.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 150, x_2.MESSAGE, Item.class);
    public static final h_2.e_2<Room, List<Item>> sessionExtension = h_2.f(Room.DEFAULT_INSTANCE, Item.DEFAULT_INSTANCE, 150, x_2.MESSAGE, Item.class);

    /**
     * Passes each descriptor to a(...) in declaration order. A descriptor added above but not
     * listed here never reaches the registry.
     */
    public static void registerAllExtensions(f_2 extensionRegistryLite) {
        extensionRegistryLite.a(rankExtension);
        extensionRegistryLite.a(statusExtension);
        extensionRegistryLite.a(groupExtension);
        extensionRegistryLite.a(messageExtension);
        extensionRegistryLite.a(memberExtension);
        extensionRegistryLite.a(roomExtension);
        extensionRegistryLite.a(replyExtension);
        extensionRegistryLite.a(reactionExtension);
        extensionRegistryLite.a(eventExtension);
        extensionRegistryLite.a(threadExtension);
        extensionRegistryLite.a(profileExtension);
        extensionRegistryLite.a(sessionExtension);
    }
}
