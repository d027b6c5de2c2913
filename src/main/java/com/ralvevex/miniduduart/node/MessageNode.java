/*
 * Holds one message record for a student: ids, several int type codes, the text, a read flag with
 * its time, and the creation time. Each accessor stores or returns its field directly, and no
 * method ties the read flag to the read time.
 */
package com.ralvevex.miniduduart.node;

public class MessageNode {
    private String MessageId;
    private String StuId;
    /**
     * FunctionType, MessageType, PhoneType and OpenType are raw ints that read 0 until set; this
     * class gives their values no meaning.
     */
    private int FunctionType;
    private String BizId;
    private int MessageType;
    private String Message;
    /**
     * Read through isRead() and written with setRead(boolean), dropping the Is prefix; false until
     * set.
     */
    private boolean IsRead;
    private int PhoneType;
    private int OpenType;
    /**
     * The student name is kept alongside StuId with no check that the two match.
     */
    private String StuName;
    /**
     * Kept as a string; calling setRead(true) leaves it unchanged, so callers set both.
     */
    private String StrReadTime;
    private String StrCreateTime;

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId (String messageId) {
        MessageId = messageId;
    }

    public String getStuId() {
        return StuId;
    }

    public void setStuId (String stuId) {
        StuId = stuId;
    }

    public int getFunctionType() {
        return FunctionType;
    }

    public void setFunctionType (int functionType) {
        FunctionType = functionType;
    }

    public String getBizId() {
        return BizId;
    }

    public void setBizId (String bizId) {
        BizId = bizId;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType (int messageType) {
        MessageType = messageType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage (String message) {
        Message = message;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead (boolean read) {
        IsRead = read;
    }

    public int getPhoneType() {
        return PhoneType;
    }

    public void setPhoneType (int phoneType) {
        PhoneType = phoneType;
    }

    public int getOpenType() {
        return OpenType;
    }

    public void setOpenType (int openType) {
        OpenType = openType;
    }

    public String getStuName() {
        return StuName;
    }

    public void setStuName (String stuName) {
        StuName = stuName;
    }

    public String getStrReadTime() {
        return StrReadTime;
    }

    public void setStrReadTime (String strReadTime) {
        StrReadTime = strReadTime;
    }

    public String getStrCreateTime() {
        return StrCreateTime;
    }

    public void setStrCreateTime (String strCreateTime) {
        StrCreateTime = strCreateTime;
    }
}
