/*
 * Immutable protobuf message that carries an ordered list of Msg entries under field number 1,
 * plus any unknown fields read from the wire. Parsing goes through the static PARSER, which runs
 * the stream constructor. That constructor appends every field-1 entry to a growable list and
 * freezes the list before it returns or rethrows. The nested Builder holds the list either as a
 * plain List or inside a RepeatedFieldBuilderV3, and buildPartial hands whichever form it holds to
 * the new message. Serialized size and hash code are cached on the instance after their first
 * computation.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GetHistoryReply extends GeneratedMessageV3 implements GetHistoryReplyOrBuilder {
  private static final long serialVersionUID = 0L;
  public static final int MSGS_FIELD_NUMBER = 1;
  /**
   * Shared instance with the empty list; newBuilder starts from it, and Builder.mergeFrom returns
   * at once when given it.
   */
  private static final GetHistoryReply DEFAULT_INSTANCE;
  private static final Parser<GetHistoryReply> PARSER;
  private List<Msg> msgs_;
  /**
   * Cache for isInitialized: -1 means not yet checked, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;

  private GetHistoryReply(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor, so msgs_ is never
   * null even when the input has no field-1 entry.
   */
  private GetHistoryReply() {
    this.msgs_ = Collections.emptyList();
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  private GetHistoryReply(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0 records whether msgs_ has been replaced by a fresh ArrayList; the empty list set by
    // this() must not be added to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
    boolean done = false;
    while (!done) {
      try {
        try {
          // readTag returns 0 at end of input, which falls through to done = true and ends the
          // loop.
          int tag = input.readTag();
          if (tag != 0) {
            // field 1 (msgs), length-delimited
            if (tag == 10) {
              if ((mutable_bitField0_ & 1) != 1) {
                this.msgs_ = new ArrayList();
                mutable_bitField0_ |= 1;
              }
              // Each occurrence is appended, so entries keep their wire order even when other
              // fields sit between them.
              this.msgs_.add(input.readMessage(Msg.parser(), extensionRegistry));
              continue;
            }
            // Other tags are stored in unknownFields; if the helper returns false, parsing stops
            // as though input had ended.
            if (parseUnknownFieldProto3(
                    input, unknownFields, extensionRegistry, tag)) {
              continue;
            }
          }
          done = true;
        } catch (InvalidProtocolBufferException e) {
          // Attaching the partly built message lets Builder.mergeFrom recover the entries read
          // before the error.
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        }
      } catch (Throwable t) {
        // Runs before any exception leaves the constructor, so the unfinished message attached
        // above also gets a frozen list and built unknown fields.
        if ((mutable_bitField0_ & 1) == 1) {
          this.msgs_ = Collections.unmodifiableList(this.msgs_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
        throw t;
      }
    }
    // Normal completion does the same finishing; with no field-1 tag the bit stays clear and msgs_
    // keeps the empty list from this().
    if ((mutable_bitField0_ & 1) == 1) {
      this.msgs_ = Collections.unmodifiableList(this.msgs_);
    }
    this.unknownFields = unknownFields.build();
    makeExtensionsImmutable();
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return MsgOuterClass.internal_static_api_GetHistoryReply_descriptor;
  }

  protected FieldAccessorTable internalGetFieldAccessorTable() {
    return MsgOuterClass.internal_static_api_GetHistoryReply_fieldAccessorTable
        .ensureFieldAccessorsInitialized(GetHistoryReply.class, Builder.class);
  }

  /**
   * Returns the stored list itself, without wrapping or copying.
   */
  public List<Msg> getMsgsList() {
    return this.msgs_;
  }

  public List<? extends MsgOrBuilder> getMsgsOrBuilderList() {
    return this.msgs_;
  }

  public int getMsgsCount() {
    return this.msgs_.size();
  }

  public Msg getMsgs(int index) {
    return this.msgs_.get(index);
  }

  public MsgOrBuilder getMsgsOrBuilder(int index) {
    return this.msgs_.get(index);
  }

  /**
   * The message has no required fields, so the first call stores 1 and every call returns true.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == (byte) 1) {
      return true;
    }
    if (isInitialized == (byte) 0) {
      return false;
    }
    this.memoizedIsInitialized = (byte) 1;
    return true;
  }

  /**
   * Each element is written as its own tag-10 length-delimited record, in list order, and unknown
   * fields are written after them so they survive a round trip.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    for (int i = 0; i < this.msgs_.size(); i++) {
      output.writeMessage(1, this.msgs_.get(i));
    }
    this.unknownFields.writeTo(output);
  }

  /**
   * -1 means not yet computed; computeMessageSize counts the tag and length prefix as well as each
   * element's bytes.
   */
  public int getSerializedSize() {
    int size = this.memoizedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < this.msgs_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, this.msgs_.get(i));
    }
    size += this.unknownFields.getSerializedSize();
    this.memoizedSize = size;
    return size;
  }

  /**
   * Objects of other types fall back to the superclass comparison; two replies are equal when
   * their lists match element by element and their unknown fields match.
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof GetHistoryReply)) {
      return super.equals(obj);
    }
    GetHistoryReply other = (GetHistoryReply) obj;
    if (getMsgsList().equals(other.getMsgsList())
        && this.unknownFields.equals(other.unknownFields)) {
      return true;
    }
    return false;
  }

  /**
   * 0 means not yet computed, so a hash that happens to be 0 is recomputed on every call.
   */
  public int hashCode() {
    if (this.memoizedHashCode != 0) {
      return this.memoizedHashCode;
    }
    int hash = 779 + getDescriptor().hashCode();
    // The field contributes only when the list is non-empty; otherwise hash = 779 + descriptor
    // hash, then (hash * 29) + unknown-field hash.
    if (getMsgsCount() > 0) {
      hash = (((hash * 37) + 1) * 53) + getMsgsList().hashCode();
    }
    hash = (hash * 29) + this.unknownFields.hashCode();
    this.memoizedHashCode = hash;
    return hash;
  }

  /**
   * The byte-based overloads report malformed input as InvalidProtocolBufferException; the stream
   * overloads further down declare IOException.
   */
  public static GetHistoryReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static GetHistoryReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static GetHistoryReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static GetHistoryReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static GetHistoryReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static GetHistoryReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static GetHistoryReply parseFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static GetHistoryReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Expects a varint length before the message bytes, so several messages can be read one after
   * another from one stream.
   */
  public static GetHistoryReply parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static GetHistoryReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static GetHistoryReply parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static GetHistoryReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public Builder newBuilderForType() {
    return newBuilder();
  }

  public static Builder newBuilder() {
    // toBuilder on the default instance yields a new empty Builder without merging anything.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(GetHistoryReply prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Merging the default instance would add nothing, so that case skips mergeFrom.
   */
  public Builder toBuilder() {
    Builder builder;
    if (this == DEFAULT_INSTANCE) {
      builder = new Builder();
    } else {
      builder = new Builder().mergeFrom(this);
    }
    return builder;
  }

  /**
   * Builder tied to a parent builder, used when this message is edited as a nested field.
   */
  protected Builder newBuilderForType(BuilderParent parent) {
    return new Builder(parent);
  }

  public static GetHistoryReply getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<GetHistoryReply> parser() {
    return PARSER;
  }

  public Parser<GetHistoryReply> getParserForType() {
    return PARSER;
  }

  public GetHistoryReply getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  static {
    DEFAULT_INSTANCE = new GetHistoryReply();
    // parsePartialFrom only runs the stream constructor; the parseFrom methods inherited from
    // AbstractParser add the initialization check.
    PARSER = new AbstractParser<GetHistoryReply>() {
      public GetHistoryReply parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GetHistoryReply(input, extensionRegistry);
      }
    };
  }

  /**
   * The list lives in one of two forms: msgs_ while msgsBuilder_ is null, or msgsBuilder_ once
   * getMsgsFieldBuilder has run, after which msgs_ is null. Every accessor tests msgsBuilder_
   * first to pick the form.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements GetHistoryReplyOrBuilder {
    /**
     * Bit 0 set means msgs_ is an ArrayList owned by this builder; clear means msgs_ may be the
     * shared empty list or another message's list and must be copied before any write.
     */
    private int bitField0_;
    private List<Msg> msgs_;
    /**
     * Null until getMsgsFieldBuilder runs; it is only set back to null inside mergeFrom.
     */
    private RepeatedFieldBuilderV3<Msg, Msg.Builder, MsgOrBuilder> msgsBuilder_;

    public static final Descriptors.Descriptor getDescriptor() {
      return MsgOuterClass.internal_static_api_GetHistoryReply_descriptor;
    }

    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return MsgOuterClass.internal_static_api_GetHistoryReply_fieldAccessorTable
          .ensureFieldAccessorsInitialized(GetHistoryReply.class, Builder.class);
    }

    private Builder() {
      this.msgs_ = Collections.emptyList();
      maybeForceBuilderInitialization();
    }

    private Builder(BuilderParent parent) {
      super(parent);
      this.msgs_ = Collections.emptyList();
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      // When the inherited alwaysUseFieldBuilders flag is set, the builder switches to the
      // field-builder form at construction.
      if (GetHistoryReply.alwaysUseFieldBuilders) {
        getMsgsFieldBuilder();
      }
    }

    public Builder clear() {
      super.clear();
      if (this.msgsBuilder_ == null) {
        this.msgs_ = Collections.emptyList();
        // ANDing with -2 (binary ...11110) clears only bit 0, marking the new empty list as not
        // owned.
        this.bitField0_ &= -2;
      } else {
        this.msgsBuilder_.clear();
      }
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return MsgOuterClass.internal_static_api_GetHistoryReply_descriptor;
    }

    public GetHistoryReply getDefaultInstanceForType() {
      return GetHistoryReply.getDefaultInstance();
    }

    public GetHistoryReply build() {
      GetHistoryReply result = buildPartial();
      // isInitialized always returns true for this type, so build never throws here.
      if (result.isInitialized()) {
        return result;
      }
      throw newUninitializedMessageException(result);
    }

    public GetHistoryReply buildPartial() {
      GetHistoryReply result = new GetHistoryReply(this);
      int from_bitField0_ = this.bitField0_;
      if (this.msgsBuilder_ == null) {
        // In list form the list is frozen and bit 0 cleared, so builder and result share one
        // unmodifiable list; a later write through the builder copies it first in
        // ensureMsgsIsMutable.
        if ((from_bitField0_ & 1) == 1) {
          this.msgs_ = Collections.unmodifiableList(this.msgs_);
          this.bitField0_ &= -2;
        }
        result.msgs_ = this.msgs_;
      } else {
        result.msgs_ = this.msgsBuilder_.build();
      }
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

    public Builder mergeFrom(Message other) {
      // Replies take the typed merge below; any other Message goes through the superclass merge.
      if (other instanceof GetHistoryReply) {
        return mergeFrom((GetHistoryReply) other);
      }
      super.mergeFrom(other);
      return this;
    }

    public Builder mergeFrom(GetHistoryReply other) {
      if (other == GetHistoryReply.getDefaultInstance()) {
        return this;
      }
      if (this.msgsBuilder_ == null) {
        if (!other.msgs_.isEmpty()) {
          // An empty list adopts the other message's list by reference with bit 0 cleared, so
          // nothing is copied until a write. Example: this holds [a], other holds [b, c];
          // ensureMsgsIsMutable copies [a] into an ArrayList and addAll makes it [a, b, c].
          if (this.msgs_.isEmpty()) {
            this.msgs_ = other.msgs_;
            this.bitField0_ &= -2;
          } else {
            ensureMsgsIsMutable();
            this.msgs_.addAll(other.msgs_);
          }
          onChanged();
        }
      } else if (!other.msgs_.isEmpty()) {
        // An empty field builder is disposed so the other list can be adopted directly; it is
        // recreated below only when alwaysUseFieldBuilders is set.
        if (this.msgsBuilder_.isEmpty()) {
          this.msgsBuilder_.dispose();
          this.msgsBuilder_ = null;
          this.msgs_ = other.msgs_;
          this.bitField0_ &= -2;
          this.msgsBuilder_ = GetHistoryReply.alwaysUseFieldBuilders ? getMsgsFieldBuilder() : null;
        } else {
          this.msgsBuilder_.addAllMessages(other.msgs_);
        }
      }
      mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      GetHistoryReply parsedMessage = null;
      try {
        parsedMessage = (GetHistoryReply) GetHistoryReply.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Recovers the partly parsed message so the finally block still merges the entries read
        // before the error; unwrapIOException rethrows the underlying I/O error when there is one.
        parsedMessage = (GetHistoryReply) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // merge whatever was parsed, also on failure
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Copy-on-write: the first write after adopting a shared or frozen list copies it into a new
     * ArrayList and sets bit 0; later writes reuse that copy.
     */
    private void ensureMsgsIsMutable() {
      if ((this.bitField0_ & 1) != 1) {
        this.msgs_ = new ArrayList(this.msgs_);
        this.bitField0_ |= 1;
      }
    }

    public List<Msg> getMsgsList() {
      if (this.msgsBuilder_ == null) {
        // Wrapped read-only so callers cannot write to msgs_ without going through
        // ensureMsgsIsMutable.
        return Collections.unmodifiableList(this.msgs_);
      }
      return this.msgsBuilder_.getMessageList();
    }

    public int getMsgsCount() {
      if (this.msgsBuilder_ == null) {
        return this.msgs_.size();
      }
      return this.msgsBuilder_.getCount();
    }

    public Msg getMsgs(int index) {
      if (this.msgsBuilder_ == null) {
        return this.msgs_.get(index);
      }
      return this.msgsBuilder_.getMessage(index);
    }

    /**
     * In list form a null value throws NullPointerException, and an index out of range fails in
     * List.set.
     */
    public Builder setMsgs(int index, Msg value) {
      if (this.msgsBuilder_ != null) {
        this.msgsBuilder_.setMessage(index, value);
      } else if (value != null) {
        ensureMsgsIsMutable();
        this.msgs_.set(index, value);
        onChanged();
      } else {
        throw new NullPointerException();
      }
      return this;
    }

    public Builder setMsgs(int index, Msg.Builder builderForValue) {
      if (this.msgsBuilder_ == null) {
        ensureMsgsIsMutable();
        // The given builder is built now; later changes to it do not reach this list.
        this.msgs_.set(index, builderForValue.build());
        onChanged();
      } else {
        this.msgsBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addMsgs(Msg value) {
      if (this.msgsBuilder_ != null) {
        this.msgsBuilder_.addMessage(value);
      } else if (value != null) {
        ensureMsgsIsMutable();
        this.msgs_.add(value);
        onChanged();
      } else {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * index follows List.add rules: 0 inserts at the front and getMsgsCount() appends.
     */
    public Builder addMsgs(int index, Msg value) {
      if (this.msgsBuilder_ != null) {
        this.msgsBuilder_.addMessage(index, value);
      } else if (value != null) {
        ensureMsgsIsMutable();
        this.msgs_.add(index, value);
        onChanged();
      } else {
        throw new NullPointerException();
      }
      return this;
    }

    public Builder addMsgs(Msg.Builder builderForValue) {
      if (this.msgsBuilder_ == null) {
        ensureMsgsIsMutable();
        this.msgs_.add(builderForValue.build());
        onChanged();
      } else {
        this.msgsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addMsgs(int index, Msg.Builder builderForValue) {
      if (this.msgsBuilder_ == null) {
        ensureMsgsIsMutable();
        this.msgs_.add(index, builderForValue.build());
        onChanged();
      } else {
        this.msgsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    /**
     * In list form the values are appended to the owned copy made by ensureMsgsIsMutable.
     */
    public Builder addAllMsgs(Iterable<? extends Msg> values) {
      if (this.msgsBuilder_ == null) {
        ensureMsgsIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.msgs_);
        onChanged();
      } else {
        this.msgsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder clearMsgs() {
      if (this.msgsBuilder_ == null) {
        // Goes back to the shared empty list with bit 0 cleared, so the next write allocates a new
        // ArrayList.
        this.msgs_ = Collections.emptyList();
        this.bitField0_ &= -2;
        onChanged();
      } else {
        this.msgsBuilder_.clear();
      }
      return this;
    }

    /**
     * In list form the owned copy is made first, so a list shared with a built message is left
     * unchanged.
     */
    public Builder removeMsgs(int index) {
      if (this.msgsBuilder_ == null) {
        ensureMsgsIsMutable();
        this.msgs_.remove(index);
        onChanged();
      } else {
        this.msgsBuilder_.remove(index);
      }
      return this;
    }

    public Msg.Builder getMsgsBuilder(int index) {
      // Calling any of the nested-builder accessors moves this builder permanently into the
      // field-builder form.
      return (Msg.Builder) getMsgsFieldBuilder().getBuilder(index);
    }

    public MsgOrBuilder getMsgsOrBuilder(int index) {
      if (this.msgsBuilder_ == null) {
        return this.msgs_.get(index);
      }
      return this.msgsBuilder_.getMessageOrBuilder(index);
    }

    public List<? extends MsgOrBuilder> getMsgsOrBuilderList() {
      if (this.msgsBuilder_ != null) {
        return this.msgsBuilder_.getMessageOrBuilderList();
      }
      return Collections.unmodifiableList(this.msgs_);
    }

    public Msg.Builder addMsgsBuilder() {
      // Appends a default Msg and returns its builder; edits to that builder show up in the list
      // this builder reports.
      return (Msg.Builder) getMsgsFieldBuilder().addBuilder(Msg.getDefaultInstance());
    }

    public Msg.Builder addMsgsBuilder(int index) {
      return (Msg.Builder) getMsgsFieldBuilder().addBuilder(index, Msg.getDefaultInstance());
    }

    public List<Msg.Builder> getMsgsBuilderList() {
      return getMsgsFieldBuilder().getBuilderList();
    }

    private RepeatedFieldBuilderV3<Msg, Msg.Builder, MsgOrBuilder> getMsgsFieldBuilder() {
      if (this.msgsBuilder_ == null) {
        // Passes bit 0 so RepeatedFieldBuilderV3 knows whether it may change the list in place,
        // then nulls msgs_ so the field builder alone holds the data.
        this.msgsBuilder_ = new RepeatedFieldBuilderV3<>(this.msgs_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
        this.msgs_ = null;
      }
      return this.msgsBuilder_;
    }

    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return super.setUnknownFieldsProto3(unknownFields);
    }

    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    public final boolean isInitialized() {
      // No field carries a required constraint, so the builder is always complete.
      return true;
    }
  }
}
