/*
 * Holds a message of seven scalar values, two UTF-8 strings and five integers, and converts it to
 * and from the protocol buffers binary format. Bytes reach the message through PARSER, whose
 * parsePartialFrom runs the private stream constructor; that constructor reads tags until the
 * input ends and keeps any tags it does not know in unknownFields. Values can also be built with
 * the nested Builder, whose buildPartial copies its fields into a new message. writeTo and
 * getSerializedSize skip each field still at its default of empty or zero. The two string fields
 * hold either a String or a ByteString and convert lazily, caching the result.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.ixvirio.app.domain.protocolBuffer.Extra}
 */
public final class Extra extends GeneratedMessageV3
        implements ExtraOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int SCORE_FIELD_NUMBER = 1;
    public static final int HIDE_FIELD_NUMBER = 2;
    public static final int MULT_FIELD_NUMBER = 3;
    public static final int EXPIRE_FIELD_NUMBER = 4;
    public static final int BAG_FIELD_NUMBER = 5;
    public static final int SCHEMA_FIELD_NUMBER = 6;
    public static final int HIDES_FIELD_NUMBER = 7;
    private static final Extra DEFAULT_INSTANCE;
    private static final Parser<Extra> PARSER;
    /**
     * Holds either a String or a ByteString; the getters below swap in whichever form was last
     * asked for, and volatile makes that swapped reference visible to other threads.
     */
    private volatile Object score_;
    private long hide_;
    private int mult_;
    private long expire_;
    private int bag_;
    private int schema_;
    private volatile Object hides_;
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not; isInitialized fills it in on
     * first call.
     */
    private byte memoizedIsInitialized;

    // Use Extra.newBuilder() to construct.
    private Extra(GeneratedMessageV3.Builder<?> builder) {
        // Field values are not set here; Builder.buildPartial assigns them right after this
        // constructor returns.
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Sets every field to its proto3 default, so a message that never had a value assigned
     * serializes to zero bytes apart from unknown fields.
     */
    private Extra() {
        this.memoizedIsInitialized = -1;
        this.score_ = "";
        this.hide_ = 0L;
        this.mult_ = 0;
        this.expire_ = 0L;
        this.bag_ = 0;
        this.schema_ = 0;
        this.hides_ = "";
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private Extra(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-arg constructor first so any field absent from the input keeps its default.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                // When a field number appears more than once in the input, the later value
                // overwrites the earlier one.
                while (!done) {
                    // Returns 0 once the input is exhausted, which case 0 uses to end the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Each tag is the field number shifted left three bits, OR-ed with the
                        // wire type: 10 is (1 << 3) | 2 for the length-delimited string field 1,
                        // 16 is (2 << 3) | 0 for the varint field 2, and 58 is (7 << 3) | 2 for
                        // string field 7.
                        case 10:
                            this.score_ = input.readStringRequireUtf8();
                            break;
                        case 16:
                            this.hide_ = input.readInt64();
                            break;
                        case 24:
                            this.mult_ = input.readInt32();
                            break;
                        case 32:
                            this.expire_ = input.readInt64();
                            break;
                        case 40:
                            this.bag_ = input.readInt32();
                            break;
                        case 48:
                            this.schema_ = input.readInt32();
                            break;
                        case 58:
                            this.hides_ = input.readStringRequireUtf8();
                            break;
                        // Unrecognized tags are kept as unknown fields; parseUnknownFieldProto3
                        // returns false on an end-group tag, which also stops the loop.
                        default:
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far, so a caller such as Builder.mergeFrom can still
                // recover the partial message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs even when parsing fails, so the partial message handed out above carries
                // the unknown fields collected up to the error.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MsgOuterClass.internal_static_api_Extra_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MsgOuterClass.internal_static_api_Extra_fieldAccessorTable.ensureFieldAccessorsInitialized(Extra.class, Builder.class);
    }

    /**
     * <code>string score = 1;</code>
     */
    public String getScore() {
        // After parsing this is already a String; a ByteString only appears if one came from the
        // Builder or from an earlier getScoreBytes call.
        Object ref = this.score_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.score_ = s;
            return s;
        }
    }

    /**
     * <code>string score = 1;</code>
     */
    public ByteString getScoreBytes() {
        // Caches the UTF-8 encoding so writeTo and getSerializedSize, which both call this, encode
        // the string only once.
        Object ref = this.score_;
        if (ref instanceof String) {
            ByteString b1 = ByteString.copyFromUtf8((String) ref);
            this.score_ = b1;
            return b1;
        } else {
            return (ByteString) ref;
        }
    }

    public long getHide() {
        return this.hide_;
    }

    public int getMult() {
        return this.mult_;
    }

    public long getExpire() {
        return this.expire_;
    }

    public int getBag() {
        return this.bag_;
    }

    public int getSchema() {
        return this.schema_;
    }

    /**
     * <code>string hides = 7;</code>
     */
    public String getHides() {
        Object ref = this.hides_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.hides_ = s;
            return s;
        }
    }

    /**
     * <code>string hides = 7;</code>
     */
    public ByteString getHidesBytes() {
        Object ref = this.hides_;
        if (ref instanceof String) {
            ByteString b1 = ByteString.copyFromUtf8((String) ref);
            this.hides_ = b1;
            return b1;
        } else {
            return (ByteString) ref;
        }
    }

    public final boolean isInitialized() {
        // Always ends up true, because the message has no required fields to check.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Calling getScoreBytes leaves score_ as a ByteString, so writeString receives the already
        // encoded bytes.
        if (!this.getScoreBytes().isEmpty()) {
            writeString(output, 1, this.score_);
        }

        if (this.hide_ != 0L) {
            output.writeInt64(2, this.hide_);
        }

        if (this.mult_ != 0) {
            output.writeInt32(3, this.mult_);
        }

        if (this.expire_ != 0L) {
            output.writeInt64(4, this.expire_);
        }

        if (this.bag_ != 0) {
            output.writeInt32(5, this.bag_);
        }

        if (this.schema_ != 0) {
            output.writeInt32(6, this.schema_);
        }

        if (!this.getHidesBytes().isEmpty()) {
            writeString(output, 7, this.hides_);
        }

        // Unknown fields are written last, after all known fields, in the form they were read.
        this.unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // -1 marks an uncomputed size; because the fields never change after construction, the
        // cached value stays valid.
        int memoized = this.memoizedSize;
        if (memoized != -1) {
            return memoized;
        } else {
            int size = 0;
            if (!this.getScoreBytes().isEmpty()) {
                // For a score of "ab" this adds 4 bytes: one tag byte, one length byte and two
                // data bytes.
                size += computeStringSize(1, this.score_);
            }

            if (this.hide_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, this.hide_);
            }

            if (this.mult_ != 0) {
                // A negative int32 is sign-extended to ten varint bytes, so a mult of -1 adds 11
                // bytes including its tag, while a mult of 5 adds 2.
                size += CodedOutputStream.computeInt32Size(3, this.mult_);
            }

            if (this.expire_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, this.expire_);
            }

            if (this.bag_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, this.bag_);
            }

            if (this.schema_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, this.schema_);
            }

            if (!this.getHidesBytes().isEmpty()) {
                size += computeStringSize(7, this.hides_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Extra)) {
            // Objects of other types go to the superclass comparison instead of returning false
            // here.
            return super.equals(obj);
        } else {
            Extra other = (Extra) obj;
            boolean result = true;
            result = result && this.getScore().equals(other.getScore());
            result = result && this.getHide() == other.getHide();
            result = result && this.getMult() == other.getMult();
            result = result && this.getExpire() == other.getExpire();
            result = result && this.getBag() == other.getBag();
            result = result && this.getSchema() == other.getSchema();
            result = result && this.getHides().equals(other.getHides());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    public int hashCode() {
        // 0 is used as the "not computed" marker, so a hash that works out to exactly 0 is
        // recomputed on every call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            // Each field adds its field number and then its value with fixed multipliers, so equal
            // messages, as judged by equals, produce equal hashes.
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + SCORE_FIELD_NUMBER;
            hash = 53 * hash + this.getScore().hashCode();
            hash = 37 * hash + HIDE_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashLong(this.getHide());
            hash = 37 * hash + MULT_FIELD_NUMBER;
            hash = 53 * hash + this.getMult();
            hash = 37 * hash + EXPIRE_FIELD_NUMBER;
            hash = 53 * hash + Internal.hashLong(this.getExpire());
            hash = 37 * hash + BAG_FIELD_NUMBER;
            hash = 53 * hash + this.getBag();
            hash = 37 * hash + SCHEMA_FIELD_NUMBER;
            hash = 53 * hash + this.getSchema();
            hash = 37 * hash + HIDES_FIELD_NUMBER;
            hash = 53 * hash + this.getHides().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * All parseFrom overloads delegate to PARSER and throw InvalidProtocolBufferException on
     * malformed input.
     */
    public static Extra parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Extra parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Extra parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Extra parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Extra parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Extra parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException passes I/O failures from the stream through as IOException instead of
     * wrapping them as a protocol error.
     */
    public static Extra parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Extra parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * follow one another on one stream.
     */
    public static Extra parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Extra parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Extra parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Extra parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Extra.Builder newBuilderForType() {
        return newBuilder();
    }

    public static Extra.Builder newBuilder() {
        // toBuilder on the default instance returns an empty Builder, so no merge happens here.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Extra.Builder newBuilder(Extra prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Extra.Builder toBuilder() {
        // Skips mergeFrom for the default instance, since all of its fields are already the
        // Builder's defaults.
        return this == DEFAULT_INSTANCE ? new Extra.Builder() : (new Extra.Builder()).mergeFrom(this);
    }

    protected Extra.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        Extra.Builder builder = new Extra.Builder(parent);
        return builder;
    }

    public static Extra getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Extra> parser() {
        return PARSER;
    }

    public Parser<Extra> getParserForType() {
        return PARSER;
    }

    public Extra getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // DEFAULT_INSTANCE must be assigned before any Builder runs, because newBuilder, mergeFrom
        // and the clear methods all read it.
        DEFAULT_INSTANCE = new Extra();
        PARSER = new AbstractParser<Extra>() {
            public Extra parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Extra(input, extensionRegistry);
            }
        };
    }

    /**
     * Protobuf type {@code com.ixvirio.app.domain.protocolBuffer.Extra}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Extra.Builder>
            implements ExtraOrBuilder {
        /**
         * Mirrors the message fields; score_ and hides_ hold a String or a ByteString, as in the
         * message.
         */
        private Object score_;
        private long hide_;
        private int mult_;
        private long expire_;
        private int bag_;
        private int schema_;
        private Object hides_;

        public static final Descriptors.Descriptor getDescriptor() {
            return MsgOuterClass.internal_static_api_Extra_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return MsgOuterClass.internal_static_api_Extra_fieldAccessorTable.ensureFieldAccessorsInitialized(Extra.class, Extra.Builder.class);
        }

        // Construct using com.ixvirio.app.domain.protocolBuffer.Extra.newBuilder()
        private Builder() {
            // The string fields must start as "" rather than null, because their getters cast the
            // stored value without a null check.
            this.score_ = "";
            this.hides_ = "";
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.score_ = "";
            this.hides_ = "";
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (Extra.alwaysUseFieldBuilders) {
                ;
            }

        }

        public Extra.Builder clear() {
            // Resets every field to the same defaults the no-arg message constructor uses.
            super.clear();
            this.score_ = "";
            this.hide_ = 0L;
            this.mult_ = 0;
            this.expire_ = 0L;
            this.bag_ = 0;
            this.schema_ = 0;
            this.hides_ = "";
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return MsgOuterClass.internal_static_api_Extra_descriptor;
        }

        public Extra getDefaultInstanceForType() {
            return Extra.getDefaultInstance();
        }

        public Extra build() {
            Extra result = this.buildPartial();
            // Both isInitialized methods in this type always return true, so this exception is
            // never reached for this message.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public Extra buildPartial() {
            // The string references are shared rather than copied; String and ByteString are both
            // immutable, so later setter calls on this Builder do not affect the built message.
            Extra result = new Extra(this);
            result.score_ = this.score_;
            result.hide_ = this.hide_;
            result.mult_ = this.mult_;
            result.expire_ = this.expire_;
            result.bag_ = this.bag_;
            result.schema_ = this.schema_;
            result.hides_ = this.hides_;
            // Lets the superclass record that a message was built before the builder is changed
            // again.
            this.onBuilt();
            return result;
        }

        public Extra.Builder clone() {
            return (Extra.Builder) super.clone();
        }

        public Extra.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Extra.Builder) super.setField(field, value);
        }

        public Extra.Builder clearField(Descriptors.FieldDescriptor field) {
            return (Extra.Builder) super.clearField(field);
        }

        public Extra.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Extra.Builder) super.clearOneof(oneof);
        }

        public Extra.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Extra.Builder) super.setRepeatedField(field, index, value);
        }

        public Extra.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Extra.Builder) super.addRepeatedField(field, value);
        }

        public Extra.Builder mergeFrom(Message other) {
            // Another Extra takes the typed merge below; any other message type falls back to the
            // field-by-field merge in the superclass.
            if (other instanceof Extra) {
                return this.mergeFrom((Extra) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Extra.Builder mergeFrom(Extra other) {
            // Merging the default instance changes nothing, so it returns without calling
            // onChanged.
            if (other == Extra.getDefaultInstance()) {
                return this;
            } else {
                // Only non-default values are copied, so a merge can never reset a field: with
                // mult 3 in the builder and mult 0 in other, mult stays 3. The raw score_ is
                // copied so no String or ByteString conversion takes place.
                if (!other.getScore().isEmpty()) {
                    this.score_ = other.score_;
                    this.onChanged();
                }

                if (other.getHide() != 0L) {
                    this.setHide(other.getHide());
                }

                if (other.getMult() != 0) {
                    this.setMult(other.getMult());
                }

                if (other.getExpire() != 0L) {
                    this.setExpire(other.getExpire());
                }

                if (other.getBag() != 0) {
                    this.setBag(other.getBag());
                }

                if (other.getSchema() != 0) {
                    this.setSchema(other.getSchema());
                }

                if (!other.getHides().isEmpty()) {
                    this.hides_ = other.hides_;
                    this.onChanged();
                }

                // Unknown fields are combined with the ones already in the builder rather than
                // replacing them.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        public Extra.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Extra parsedMessage = null;

            try {
                // parsePartialFrom runs the stream constructor of Extra and produces a new
                // message, which is then merged field by field.
                parsedMessage = (Extra) Extra.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keeps the fields read before the failure so that the finally block can merge
                // them before the exception propagates.
                parsedMessage = (Extra) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                // Remains null only when a failure left no partial message; otherwise the builder
                // holds whatever was read, even if an exception is thrown.
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        /**
         * <code>string score = 1;</code>
         */
        public String getScore() {
            // Same lazy conversion as the message getter, with the test written the other way
            // round.
            Object ref = this.score_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.score_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string score = 1;</code>
         */
        public ByteString getScoreBytes() {
            Object ref = this.score_;
            if (ref instanceof String) {
                ByteString b1 = ByteString.copyFromUtf8((String) ref);
                this.score_ = b1;
                return b1;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string score = 1;</code>
         */
        public Extra.Builder setScore(String value) {
            // Null is rejected with NullPointerException; use clearScore to return to the empty
            // default.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.score_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * <code>string score = 1;</code>
         */
        public Extra.Builder clearScore() {
            // Takes the value from the default instance, which is the empty string.
            this.score_ = Extra.getDefaultInstance().getScore();
            this.onChanged();
            return this;
        }

        /**
         * <code>string score = 1;</code>
         */
        public Extra.Builder setScoreBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                // Throws IllegalArgumentException on bytes that are not valid UTF-8, so getScore
                // can always decode what is stored.
                checkByteStringIsUtf8(value);
                this.score_ = value;
                this.onChanged();
                return this;
            }
        }

        public long getHide() {
            return this.hide_;
        }

        /**
         * Any value, including zero, is stored as given; zero is treated as unset by writeTo and
         * mergeFrom.
         */
        public Extra.Builder setHide(long value) {
            this.hide_ = value;
            this.onChanged();
            return this;
        }

        public Extra.Builder clearHide() {
            this.hide_ = 0L;
            this.onChanged();
            return this;
        }

        public int getMult() {
            return this.mult_;
        }

        public Extra.Builder setMult(int value) {
            this.mult_ = value;
            this.onChanged();
            return this;
        }

        public Extra.Builder clearMult() {
            this.mult_ = 0;
            this.onChanged();
            return this;
        }

        public long getExpire() {
            return this.expire_;
        }

        public Extra.Builder setExpire(long value) {
            this.expire_ = value;
            this.onChanged();
            return this;
        }

        public Extra.Builder clearExpire() {
            this.expire_ = 0L;
            this.onChanged();
            return this;
        }

        public int getBag() {
            return this.bag_;
        }

        public Extra.Builder setBag(int value) {
            this.bag_ = value;
            this.onChanged();
            return this;
        }

        public Extra.Builder clearBag() {
            this.bag_ = 0;
            this.onChanged();
            return this;
        }

        public int getSchema() {
            return this.schema_;
        }

        public Extra.Builder setSchema(int value) {
            this.schema_ = value;
            this.onChanged();
            return this;
        }

        public Extra.Builder clearSchema() {
            this.schema_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * <code>string hides = 7;</code>
         */
        public String getHides() {
            Object ref = this.hides_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.hides_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string hides = 7;</code>
         */
        public ByteString getHidesBytes() {
            Object ref = this.hides_;
            // Like getScoreBytes, this replaces the stored String with its encoded ByteString.
            if (ref instanceof String) {
                ByteString b1 = ByteString.copyFromUtf8((String) ref);
                this.hides_ = b1;
                return b1;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string hides = 7;</code>
         */
        public Extra.Builder setHides(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.hides_ = value;
                this.onChanged();
                return this;
            }
        }

        /**
         * <code>string hides = 7;</code>
         */
        public Extra.Builder clearHides() {
            // Resets to the empty string taken from the default instance.
            this.hides_ = Extra.getDefaultInstance().getHides();
            this.onChanged();
            return this;
        }

        /**
         * <code>string hides = 7;</code>
         */
        public Extra.Builder setHidesBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                // Rejects invalid UTF-8 before storing, the same check setScoreBytes makes.
                checkByteStringIsUtf8(value);
                this.hides_ = value;
                this.onChanged();
                return this;
            }
        }

        public final Extra.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            // Replaces, rather than merges, the unknown fields using the proto3 variant of the
            // superclass setter.
            return (Extra.Builder) super.setUnknownFieldsProto3(unknownFields);
        }

        public final Extra.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return (Extra.Builder) super.mergeUnknownFields(unknownFields);
        }
    }
}
