package com.ixvirio.app.classes.chat;

/**
 * <p>文件描述：聊天消息处理，发送图片,/表情,文字消息<p>
 */
public interface ChatMessageHandler {

    /**
     * send text
     *
     * @param text text type
     */
    public void sendText(String text);

    /**
     * send image
     *
     * @param path     image path
     * @param original original is from original image
     */
    public void sendImage(final String path, final boolean original);

    /**
     * send disposable image
     *
     * @param path   image path
     * @param upload upload to album
     */
    public void sendDisposableImage(final String path, final boolean upload);

    /**
     * send audio
     *
     * @param path       audio path
     * @param voiceRingv voice number
     */
    public void sendVoice(final String path, final int voiceRingv);

    /**
     * send face
     *
     * @param face      face document
     * @param faceIndex face positing
     * @param groupIndex group index
     */
    public void sendFaceEmotion(String face, int faceIndex, int groupIndex);

    /**
     * send short video
     *
     * @param path       The local path of video
     * @param previewUri Snapshot address
     * @param duration   time
     */
    public void sendShortVideo(String path, String previewUri, int duration);

    /**
     * stop playing voice
     */
    public void stopVoicePlay();

    /**
     * selected last message
     */
    public void selectLastItem();
}
