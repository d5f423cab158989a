/*
 * Checks that the chat protocol's generated protobuf classes round-trip the way the xtcp layer
 * uses them. A Msg goes through its binary form, and reply messages go through
 * protobuf-java-util's JsonFormat and are merged into builders. message() builds one full Msg,
 * with nested Extra and Notice, which each test reuses.
 */
package com.ixvirio.app.domain.protocolBuffer;

import com.google.protobuf.util.JsonFormat;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat messages as the xtcp layer reads them: binary pushes (XTcpPush parses Msg) and JSON
 * replies merged into builders (XTcpManager.sendXTcpRequest), against the tree's descriptors.
 */
public class ChatMessageCodecTest {

    /**
     * Built afresh on each call; protobuf messages compare by field values, so two calls are
     * equal, and the reply check depends on that.
     */
    private static Msg message() {
        return Msg.newBuilder()
                .setGroupId("1_2")
                .setSeq(7)
                .setType(1)
                .setSenderId(1)
                .setContent("{\"text\":\"hi\"}")
                .setExtra(Extra.newBuilder().setHide(3).setMult(2).setExpire(99).build())
                .setNotice(Notice.newBuilder().setTitle("t").setBadge(4).build())
                .setCreatedAt(1000)
                .build();
    }

    @Test
    public void pushedMessageSurvivesTheWire() throws Exception {
        Msg back = Msg.parseFrom(message().toByteArray());
        assertEquals("1_2", back.getGroupId());
        assertEquals(7, back.getSeq());
        assertEquals(3, back.getExtra().getHide());
        assertEquals(4, back.getNotice().getBadge());
        assertEquals(1000, back.getCreatedAt());
    }

    @Test
    public void jsonReplyMergesIntoTheReplyMessages() throws Exception {
        // JsonFormat's printer writes the lowerCamelCase JSON names, and its default pretty form
        // puts a space after the colon, which is the exact text the contains check matches.
        String json = JsonFormat.printer().print(RecvMsgsReply.newBuilder()
                .addRecvSeqs(7).addMsgs(message()).build());
        assertTrue(json.contains("\"groupId\": \"1_2\""));

        RecvMsgsReply.Builder builder = RecvMsgsReply.newBuilder();
        JsonFormat.parser().merge(json, builder);
        RecvMsgsReply reply = builder.build();
        assertEquals(1, reply.getMsgsCount());
        assertEquals(message(), reply.getMsgs(0));

        SendMsgReply.Builder sent = SendMsgReply.newBuilder();
        // The parser accepts the original snake_case field names as well as the camelCase ones, so
        // msg_seq and created_at fill msgSeq and createdAt.
        JsonFormat.parser().merge("{\"msg_seq\": 8, \"created_at\": 1001}", sent);
        assertEquals(8, sent.getMsgSeq());
        assertEquals(1001, sent.getCreatedAt());
    }

    @Test
    public void bizErrorAndHeaderReadTheirFields() throws Exception {
        // The header goes through its binary form, and its enum type and uri are read back.
        XTcpHeader header = XTcpHeader.parseFrom(XTcpHeader.newBuilder()
                .setSeq(5).setType(HeaderType.PUSH).setUri("/lchat/v1/im/receive").setStatusCode(200).build().toByteArray());
        assertEquals(HeaderType.PUSH, header.getType());
        assertEquals("/lchat/v1/im/receive", header.getUri());

        BizError.Builder error = BizError.newBuilder();
        JsonFormat.parser().merge("{\"code\": 13, \"message\": \"gone\"}", error);
        assertEquals(13, error.getCode());
        assertEquals("gone", error.getMessage());
    }
}
