package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class MessageObjectOuterClass {
    static final Descriptors.Descriptor internal_static_MessageContent_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_MessageContent_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_MessageObject_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_MessageObject_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Photo_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_Photo_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Text_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_Text_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Video_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_Video_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Voice_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_Voice_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private MessageObjectOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    static {
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = fileDescriptor -> {
            descriptor = fileDescriptor;
            return null;
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0013MessageObject.proto\"\u0014\n\u0005Photo\u0012\u000b\n\u0003url\u0018\u0001 \u0001(\t\"\u0014\n\u0005Voice\u0012\u000b\n\u0003url\u0018\u0001 \u0001(\t\"\u0014\n\u0005Video\u0012\u000b\n\u0003url\u0018\u0001 \u0001(\t\"\u0014\n\u0004Text\u0012\f\n\u0004text\u0018\u0001 \u0001(\t\"j\n\u000eMessageContent\u0012\u0013\n\u0004text\u0018\u0001 \u0001(\u000b2\u0005.Text\u0012\u0015\n\u0005photo\u0018\u0002 \u0001(\u000b2\u0006.Photo\u0012\u0015\n\u0005voice\u0018\u0003 \u0001(\u000b2\u0006.Voice\u0012\u0015\n\u0005video\u0018\u0004 \u0001(\u000b2\u0006.Video\"\u00a2\u0001\n\rMessageObject\u0012\u000b\n\u0003mId\u0018\u0001 \u0001(\u0003\u0012\u000e\n\u0006userId\u0018\u0002 \u0001(\u0005\u0012\u0011\n\tsendState\u0018\u0003 \u0001(\u0005\u0012\u000b\n\u0003out\u0018\u0004 \u0001(\b\u0012\f\n\u0004date\u0018\u0005 \u0001(\u0005\u0012\f\n\u0004type\u0018\b \u0001(\t\u0012\u000f\n\u0007message\u0018\u0006 \u0001(\t\u0012'\n\u000emessageContent\u0018\u0007 \u0001(\u000b2\u000f.MessageContentB*\n&com.xiaoenai.app.domain.protocolBufferP\u0001b\u0006proto3"}, new Descriptors.FileDescriptor[0], assigner);
        internal_static_Photo_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_Photo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Photo_descriptor, new String[]{"Url"});
        internal_static_Voice_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_Voice_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Voice_descriptor, new String[]{"Url"});
        internal_static_Video_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_Video_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Video_descriptor, new String[]{"Url"});
        internal_static_Text_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_Text_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Text_descriptor, new String[]{"Text"});
        internal_static_MessageContent_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_MessageContent_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_MessageContent_descriptor, new String[]{"Text", "Photo", "Voice", "Video"});
        internal_static_MessageObject_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        internal_static_MessageObject_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_MessageObject_descriptor, new String[]{"MId", "UserId", "SendState", "Out", "Date", "Type", "Message", "MessageContent"});
    }
}
