/*
 * A Protocol Buffers message holding two signed 64-bit counters: ackSeq as field 1 and receivedSeq
 * as field 2. Decoding runs from PARSER into the private stream constructor, which reads tags
 * until the input ends and keeps any unrecognized fields in unknownFields. Building runs from the
 * nested Builder's setters into buildPartial, which copies the two longs into a new instance.
 * writeTo and getSerializedSize skip zero-valued fields; getSerializedSize and hashCode cache
 * their results in inherited fields. The descriptor and accessor table come from MsgOuterClass, so
 * reflective access depends on that class's static setup.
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

public final class GetMaxRecvSeqReply extends GeneratedMessageV3 implements GetMaxRecvSeqReplyOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Wire tags are the field number shifted left three bits, OR'd with wire type 0 (varint), so
     * field 1 is read as tag 8 and field 2 as tag 16.
     */
    public static final int ACK_SEQ_FIELD_NUMBER = 1;
    public static final int RECEIVED_SEQ_FIELD_NUMBER = 2;
    private long ackSeq_;
    private long receivedSeq_;
    /**
     * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false; with no required fields
     * it only ever becomes 1.
     */
    private byte memoizedIsInitialized = ((byte) -1);

    /**
     * Leaves both counters at zero; Builder.buildPartial assigns them right after this returns.
     */
    private GetMaxRecvSeqReply(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and as the start of stream parsing; zero is the proto3 default and
     * is never written to the wire.
     */
    private GetMaxRecvSeqReply() {
        this.ackSeq_ = 0;
        this.receivedSeq_ = 0;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message from the stream; a null registry throws NullPointerException before any
     * byte is read.
     */
    private GetMaxRecvSeqReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag of 0 means the input or the current length limit has ended.
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        // If field 1 appears more than once, the last value read overwrites the
                        // earlier ones.
                        this.ackSeq_ = input.readInt64();
                    } else if (tag == 16) {
                        this.receivedSeq_ = input.readInt64();
                    } else if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly filled message so that callers such as
                    // Builder.mergeFrom can still keep the fields read so far.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            } catch (Throwable t) {
                // Runs on every failure path, so the unfinished message attached to the exception
                // still holds its unknown fields.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
                throw t;
            }
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MsgOuterClass.internal_static_api_GetMaxRecvSeqReply_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MsgOuterClass.internal_static_api_GetMaxRecvSeqReply_fieldAccessorTable.ensureFieldAccessorsInitialized(GetMaxRecvSeqReply.class, Builder.class);
    }

    @Override // com.ixvirio.app.domain.protocolBuffer.GetMaxRecvSeqReplyOrBuilder
    public long getAckSeq() {
        return this.ackSeq_;
    }

    @Override // com.ixvirio.app.domain.protocolBuffer.GetMaxRecvSeqReplyOrBuilder
    public long getReceivedSeq() {
        return this.receivedSeq_;
    }

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes field 1, then field 2, then the unknown fields. For example, ackSeq 0 and receivedSeq
     * 5 produce only the two bytes of tag 16 and varint 5.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        long ackSeq = this.ackSeq_;
        if (ackSeq != 0) {
            output.writeInt64(1, ackSeq);
        }
        long receivedSeq = this.receivedSeq_;
        if (receivedSeq != 0) {
            output.writeInt64(2, receivedSeq);
        }
        this.unknownFields.writeTo(output);
    }

    /**
     * memoizedSize of -1 means not yet computed. For example, ackSeq 1 costs 2 bytes (tag plus
     * value) and receivedSeq 300 costs 3, for a total of 5 plus the unknown fields. A negative
     * value always takes a 10-byte varint, so 11 bytes for that field.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int fieldsSize = 0;
        long ackSeq = this.ackSeq_;
        if (ackSeq != 0) {
            fieldsSize = 0 + CodedOutputStream.computeInt64Size(1, ackSeq);
        }
        long receivedSeq = this.receivedSeq_;
        if (receivedSeq != 0) {
            fieldsSize += CodedOutputStream.computeInt64Size(2, receivedSeq);
        }
        int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
        this.memoizedSize = totalSize;
        return totalSize;
    }

    /**
     * Other message types go to the superclass comparison. Unknown fields are compared as well, so
     * two replies with equal counters but different unknown fields are not equal.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetMaxRecvSeqReply)) {
            return super.equals(obj);
        }
        GetMaxRecvSeqReply other = (GetMaxRecvSeqReply) obj;
        if (!(getAckSeq() == other.getAckSeq()) || !(getReceivedSeq() == other.getReceivedSeq()) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    /**
     * A cached value of 0 counts as not computed, so a hash that happens to be 0 is worked out
     * again on every call. Each field mixes in its field number and value, so swapping the two
     * counters changes the hash.
     */
    public int hashCode() {
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        int hash = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + Internal.hashLong(getAckSeq())) * 37) + 2) * 53) + Internal.hashLong(getReceivedSeq())) * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    public static GetMaxRecvSeqReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GetMaxRecvSeqReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GetMaxRecvSeqReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GetMaxRecvSeqReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GetMaxRecvSeqReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GetMaxRecvSeqReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads unwrap and throw the underlying IOException instead of a wrapping
     * InvalidProtocolBufferException.
     */
    public static GetMaxRecvSeqReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GetMaxRecvSeqReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then at most that many bytes; the library returns
     * null if the stream ends before any prefix.
     */
    public static GetMaxRecvSeqReply parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static GetMaxRecvSeqReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static GetMaxRecvSeqReply parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GetMaxRecvSeqReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // The default instance's toBuilder returns a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(GetMaxRecvSeqReply prototype) {
        // Only the prototype's nonzero counters and its unknown fields are copied in.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        // The default instance has nothing to copy, so it skips the merge.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent is notified through onChanged when this builder is modified while nested
        // inside another builder.
        return new Builder(parent);
    }

    public static GetMaxRecvSeqReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetMaxRecvSeqReply> parser() {
        return PARSER;
    }

    public Parser<GetMaxRecvSeqReply> getParserForType() {
        return PARSER;
    }

    public GetMaxRecvSeqReply getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A mutable counterpart that keeps its own copies of the two counters. Each setter calls
     * onChanged, and buildPartial snapshots the values, so later edits to the builder do not reach
     * messages already built.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetMaxRecvSeqReplyOrBuilder {
        private long ackSeq_;
        private long receivedSeq_;

        public static final Descriptors.Descriptor getDescriptor() {
            return MsgOuterClass.internal_static_api_GetMaxRecvSeqReply_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MsgOuterClass.internal_static_api_GetMaxRecvSeqReply_fieldAccessorTable.ensureFieldAccessorsInitialized(GetMaxRecvSeqReply.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUse = GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        /**
         * Clears the inherited state, unknown fields included, and then resets both counters to
         * zero.
         */
        public Builder clear() {
            super.clear();
            this.ackSeq_ = 0;
            this.receivedSeq_ = 0;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return MsgOuterClass.internal_static_api_GetMaxRecvSeqReply_descriptor;
        }

        public GetMaxRecvSeqReply getDefaultInstanceForType() {
            return GetMaxRecvSeqReply.getDefaultInstance();
        }

        /**
         * buildPartial never yields an uninitialized reply, so the exception path is not reached
         * for this type.
         */
        public GetMaxRecvSeqReply build() {
            GetMaxRecvSeqReply result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw newUninitializedMessageException(result);
        }

        public GetMaxRecvSeqReply buildPartial() {
            // The longs are copied by value, so the result stays fixed even if this builder is
            // reused.
            GetMaxRecvSeqReply result = new GetMaxRecvSeqReply(this);
            result.ackSeq_ = this.ackSeq_;
            result.receivedSeq_ = this.receivedSeq_;
            onBuilt();
            return result;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * A reply of the same type takes the typed merge below; any other message is merged field
         * by field through reflection in the superclass.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof GetMaxRecvSeqReply) {
                return mergeFrom((GetMaxRecvSeqReply) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Zero counters in other count as unset and do not overwrite. For example, this holding
         * ackSeq 7 merged with other holding ackSeq 0 and receivedSeq 9 gives 7 and 9. Unknown
         * fields are appended.
         */
        public Builder mergeFrom(GetMaxRecvSeqReply other) {
            if (other == GetMaxRecvSeqReply.getDefaultInstance()) {
                return this;
            }
            if (other.getAckSeq() != 0) {
                setAckSeq(other.getAckSeq());
            }
            if (other.getReceivedSeq() != 0) {
                setReceivedSeq(other.getReceivedSeq());
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            GetMaxRecvSeqReply parsedMessage = null;
            try {
                // Parses into a separate message and then merges it, so a counter encoded on the
                // wire as an explicit zero still leaves this builder's value unchanged.
                parsedMessage = (GetMaxRecvSeqReply) GetMaxRecvSeqReply.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (GetMaxRecvSeqReply) e.getUnfinishedMessage();
                // Gives back the original IOException when the parse error wrapped one.
                throw e.unwrapIOException();
            } finally {
                // Merge whatever was parsed, even a partial message on failure
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        @Override // com.ixvirio.app.domain.protocolBuffer.GetMaxRecvSeqReplyOrBuilder
        public long getAckSeq() {
            return this.ackSeq_;
        }

        /**
         * Any long is accepted; setting 0 makes the field the same as unset on the wire and in
         * mergeFrom.
         */
        public Builder setAckSeq(long value) {
            this.ackSeq_ = value;
            onChanged();
            return this;
        }

        public Builder clearAckSeq() {
            this.ackSeq_ = 0;
            onChanged();
            return this;
        }

        @Override // com.ixvirio.app.domain.protocolBuffer.GetMaxRecvSeqReplyOrBuilder
        public long getReceivedSeq() {
            return this.receivedSeq_;
        }

        public Builder setReceivedSeq(long value) {
            this.receivedSeq_ = value;
            onChanged();
            return this;
        }

        public Builder clearReceivedSeq() {
            this.receivedSeq_ = 0;
            onChanged();
            return this;
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Uses the proto3 variant for replacing unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * A shared all-zero reply returned by getDefaultInstance. mergeFrom checks for it by identity
     * to skip work, and toBuilder checks for it to skip copying.
     */
    private static final GetMaxRecvSeqReply DEFAULT_INSTANCE = new GetMaxRecvSeqReply();
    /**
     * AbstractParser supplies every parseFrom form on top of parsePartialFrom. A full parse also
     * checks isInitialized, which always passes here.
     */
    private static final Parser<GetMaxRecvSeqReply> PARSER = new AbstractParser<GetMaxRecvSeqReply>() {

        public GetMaxRecvSeqReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GetMaxRecvSeqReply(input, extensionRegistry);
        }
    };
}
