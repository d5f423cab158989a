/*
 * Holds the protobuf file descriptor for three message types and their reflection accessor tables,
 * all built once in the static initializer when the class is first used. The initializer parses
 * the serialized descriptor data into a FileDescriptor and stores it through the assigner
 * callback. It then looks up each message type by index and pairs it with the camel-case field
 * names that FieldAccessorTable uses to reach accessor methods. The JVM runs this initializer
 * before any access to the static fields, so package code reading them sees finished values.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Xtcp {
  /**
   * Each descriptor and accessor-table pair is assigned exactly once in the static block, in the
   * order XTcpHeader, BizError, ReplyPb.
   */
  static final Descriptors.Descriptor
    internal_static_XTcpHeader_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_XTcpHeader_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_BizError_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_BizError_fieldAccessorTable;
  static final Descriptors.Descriptor
    internal_static_ReplyPb_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable
    internal_static_ReplyPb_fieldAccessorTable;
  /**
   * Set only by the assigner callback during the build call; the static block then reads it
   * through getDescriptor, so the build must run before any lookup.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
    descriptor;
  static {
    // Serialized descriptor split over concatenated literals and handed to the builder unchanged;
    // any change to its bytes changes what gets parsed.
    String[] descriptorData = {
    "\n\nxtcp.proto\"t\n\nXTcpHeader\022\013\n\003seq\030\001 \001(\004\022" +
            "\031\n\004type\030\002 \001(\0162\013.HeaderType\022\013\n\003uri\030\003 \001(\t\022" +
            "\f\n\004gzip\030\004 \001(\005\022\023\n\013status_code\030\005 \001(\005\022\016\n\006st" +
            "atus\030\006 \001(\t\"S\n\010BizError\022\014\n\004code\030\001 \001(\005\022\017\n" +
            "\007message\030\002 \001(\t\022\014\n\004type\030\003 \001(\005\022\013\n\003msg\030\004 \001" +
            "(\t\022\r\n\005title\030\005 \001(\t\"@\n\007ReplyPb\022\017\n\007success" +
            "\030\001 \001(\010\022\n\n\002pb\030\002 \001(\014\022\030\n\005error\030\003 \001(\0132\t.BizE" +
            "rror*;\n\nHeaderType\022\016\n\nUNDEFINDED\020\000\022\010\n\004PU" +
            "LL\020\001\022\t\n\005REPLY\020\002\022\010\n\004PUSH\020\003B*\n&com.xiaoena" +
            "i.app.domain.protocolBufferP\001b\006proto3"
    };
    // Receives the built root descriptor and keeps it in the static field; returning null supplies
    // no extension registry.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          return null;
        }
      };
    // The empty array declares that this descriptor depends on no other proto files.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
    // Indices 0, 1 and 2 follow the order of the message types in the descriptor data.
    internal_static_XTcpHeader_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are matched to the descriptor's fields by position and used to resolve accessor
    // methods by name, so order and spelling must match the fields.
    internal_static_XTcpHeader_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_XTcpHeader_descriptor,
      new String[] { "Seq", "Type", "Uri", "Gzip", "StatusCode", "Status", });
    internal_static_BizError_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_BizError_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_BizError_descriptor,
      new String[] { "Code", "Message", "Type", "Msg", "Title", });
    internal_static_ReplyPb_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_ReplyPb_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
      internal_static_ReplyPb_descriptor,
      new String[] { "Success", "Pb", "Error", });
  }

  // @@protoc_insertion_point(outer_class_scope)
  private Xtcp() {}
  /**
   * Forwards to the lite overload, whose body is empty, so calling either has no effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }
  /**
   * Returns the descriptor set during class initialization.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
  getDescriptor() {
    return descriptor;
  }
}
