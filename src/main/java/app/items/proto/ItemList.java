/*
 * Protocol buffer message with one repeated field, number 1, holding SelectCityAction messages,
 * and it keeps unknown fields so they are written back out. Parsing runs through the stream
 * constructor, reached from PARSER or from Builder.mergeFromStream. That constructor freezes the
 * list and attaches the partial message if it fails. Builder gathers items across merges and
 * shares a message's list until it first needs to append, when it copies the list. buildPartial
 * hands the builder's list to a new message, and the serialized size is cached after its first
 * computation.
 */
package app.items.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends protobuf.AbstractMessage implements protobuf.MessageOrBuilder {
    /**
     * Shared empty message; Builder.mergeFrom returns at once when given it, and the static block
     * sets its items_ to an empty list.
     */
    public static final ItemList DEFAULT_INSTANCE;
    /**
     * Parses by running the stream constructor, so no initialization check happens at this step.
     */
    public static final protobuf.AbstractParser PARSER = new protobuf.AbstractParser() {
        @Override
        public final Object parsePartialFrom(
                protobuf.CodedInputStream input,
                protobuf.ExtensionRegistryLite extensionRegistry)
                throws protobuf.InvalidProtocolBufferException {
            return new ItemList(input, extensionRegistry);
        }
    };
    /**
     * Set by the stream constructor, by buildPartial or by the static block; it stays null until
     * one of these assigns it.
     */
    public List<SelectCityAction> items_;
    /**
     * Cache for isInitialized: -1 not yet computed, 1 true, 0 false.
     */
    public byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    public int memoizedSerializedSize;
    public final protobuf.UnknownFieldSet unknownFields;

    /**
     * Only unknown fields come from the builder here; buildPartial assigns items_ right after this
     * returns.
     */
    public ItemList(Builder builder) {
        super(0);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.unknownFields;
    }

    /**
     * Used by the static block to build DEFAULT_INSTANCE, with unknown fields empty.
     */
    public ItemList() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = protobuf.UnknownFieldSet.EMPTY;
    }

    public ItemList(protobuf.CodedInputStream input, protobuf.ExtensionRegistryLite extensionRegistry) throws protobuf.InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Starts from the shared empty list, so a message with no items allocates no list.
        this.items_ = Collections.emptyList();
        // A value of 1 means items_ now points to a private ArrayList that the finally block must
        // wrap as unmodifiable.
        int mutableBitField = 0;
        final protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = new protobuf.UnknownFieldSet.Builder();
        final protobuf.CodedOutputStream unknownFieldsOutput = protobuf.CodedOutputStream.newInstance(unknownFieldsBuilder, 1);
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at end of input; tag 10 is (1 << 3) | 2, meaning field 1 with
                // the length-delimited wire type.
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag == 10) {
                        // The mutable list is allocated only when the first item arrives.
                        if (mutableBitField != 1) {
                            this.items_ = new ArrayList();
                            mutableBitField = 1;
                        }
                        this.items_.add(input.readMessage(SelectCityAction.PARSER, extensionRegistry));
                        continue;
                    }
                    // Any other tag is copied into unknownFieldsOutput; skipField returns false on
                    // an end-group tag, which ends the loop.
                    if (input.skipField(tag, unknownFieldsOutput)) {
                        continue;
                    }
                }
                done = true;
            }
        } catch (protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message so Builder.mergeFromStream can keep what was read
            // before the exception goes on.
            e.unfinishedMessage = this;
            throw e;
        } catch (IOException e) {
            // Any other I/O error is wrapped in the protobuf exception type, which also carries
            // the partial message.
            protobuf.InvalidProtocolBufferException invalidProtocolBufferException = new protobuf.InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.unfinishedMessage = this;
            throw invalidProtocolBufferException;
        } finally {
            // Runs on failure too, so even a partial message exposes its list only as
            // unmodifiable.
            if (mutableBitField == 1) {
                this.items_ = Collections.unmodifiableList(this.items_);
            }
            try {
                // Flushes buffered unknown-field bytes into the builder first; a flush error is
                // ignored, so unknownFields is still assigned.
                unknownFieldsOutput.flush();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
            }
        }
    }

    @Override
    public int getSerializedSize() {
        // The first call sums computeMessageSize for each item at field 1, adds the unknown
        // fields' size and caches the total; later calls return the cache.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        for (int i2 = 0; i2 < this.items_.size(); i2++) {
            i += protobuf.CodedOutputStream.computeMessageSize(1, this.items_.get(i2));
        }
        int serializedSize = i + this.unknownFields.size();
        this.memoizedSerializedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // No check can fail here, so the first call caches 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public protobuf.Message.Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public protobuf.Message.Builder toBuilder() {
        Builder builder = new Builder();
        // A fresh builder merged with this message, which is the same thing copyToBuilder does.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public void writeTo(protobuf.CodedOutputStream output) throws IOException {
        // Called only to fill the size cache before writing; its return value is not used.
        getSerializedSize();
        for (int i = 0; i < this.items_.size(); i++) {
            output.writeMessage(1, this.items_.get(i));
        }
        // Unknown fields are written after the items, so they survive re-serialization.
        output.writeRawBytes(this.unknownFields);
    }

    public static final class Builder extends protobuf.AbstractMessage.Builder implements protobuf.MessageOrBuilder {
        /**
         * Bit 1 set means items is a builder-owned ArrayList that can be appended to; clear means
         * the list may be shared with a message and must be copied before any append.
         */
        public int bitField0;
        public List<SelectCityAction> items = Collections.emptyList();

        @Override
        public Object clone() {
            Builder builder = new Builder();
            // Goes through buildPartial, which freezes this builder's list, so both builders start
            // from the same unmodifiable list and copy it before appending.
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public protobuf.Message.Builder mergeFrom(protobuf.CodedInputStream input, protobuf.ExtensionRegistryLite extensionRegistry) throws protobuf.InvalidProtocolBufferException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public protobuf.AbstractMessageLite.Builder mergeFromInput(protobuf.CodedInputStream input, protobuf.ExtensionRegistryLite extensionRegistry) throws protobuf.InvalidProtocolBufferException {
            mergeFromStream(input, extensionRegistry);
            return this;
        }

        @Override
        public protobuf.AbstractMessage.Builder cloneBuilder() {
            Builder builder = new Builder();
            builder.mergeFrom(buildPartial());
            return builder;
        }

        @Override
        public protobuf.Message build() {
            ItemList buildPartial = buildPartial();
            // Throws UninitializedMessageException only when the built message reports false from
            // isInitialized.
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw new protobuf.UninitializedMessageException();
        }

        public ItemList buildPartial() {
            ItemList itemList = new ItemList(this);
            // Freezes an owned list and clears bit 1, then gives the same list object to the
            // message; a later append in this builder copies it first.
            if ((this.bitField0 & 1) == 1) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField0 &= -2;
            }
            itemList.items_ = this.items;
            return itemList;
        }

        public void mergeFromStream(protobuf.CodedInputStream input, protobuf.ExtensionRegistryLite extensionRegistry)
                throws protobuf.InvalidProtocolBufferException {
            // If parsing fails, merges whatever the constructor read before the error, then
            // rethrows the same exception.
            ItemList partialMessage = null;
            ItemList parsedMessage;
            try {
                try {
                    parsedMessage = new ItemList(input, extensionRegistry);
                } catch (protobuf.InvalidProtocolBufferException e) {
                    partialMessage = (ItemList) e.unfinishedMessage;
                    throw e;
                }
            } catch (Throwable e) {
                if (partialMessage != null) {
                    mergeFrom(partialMessage);
                }
                throw e;
            }
            mergeFrom(parsedMessage);
        }

        @Override
        public protobuf.AbstractMessage.Builder mergeFrom(protobuf.AbstractMessage other) {
            mergeFrom((ItemList) other);
            return this;
        }

        public void mergeFrom(ItemList other) {
            // Merging the shared default instance changes nothing, including unknown fields.
            if (other == ItemList.DEFAULT_INSTANCE) {
                return;
            }
            if (!other.items_.isEmpty()) {
                // An empty builder adopts the other message's list without copying and clears bit
                // 1. For example, merging [a] and then [b] shares [a] on the first merge, then
                // copies it to a new ArrayList and appends b on the second.
                if (this.items.isEmpty()) {
                    this.items = other.items_;
                    this.bitField0 &= -2;
                } else {
                    if ((this.bitField0 & 1) != 1) {
                        this.items = new ArrayList(this.items);
                        this.bitField0 |= 1;
                    }
                    this.items.addAll(other.items_);
                }
            }
            ((protobuf.AbstractMessage.Builder) this).unknownFields = ((protobuf.AbstractMessage.Builder) this).unknownFields.concat(other.unknownFields);
        }
    }

    static {
        // Builds the default instance and gives it an empty item list, because the no-argument
        // constructor leaves items_ null.
        ItemList itemList = new ItemList();
        DEFAULT_INSTANCE = itemList;
        itemList.items_ = Collections.emptyList();
    }

    public Builder copyToBuilder() {
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }
}
