/*
 * A serializable command: an int type tags each operation, an optional BaseCmdData payload carries
 * its data, and sendTime records when it was sent so that a time out can be judged against it. The
 * no-arg and type-only constructors leave data null and sendTime zero until the setters fill them.
 */
package com.draralor.bean;

import java.io.Serializable;

/**
 * 基本的命令
 */
public class BaseCmd implements Serializable {
    // 基本 - 每次操作的标识
	protected int type;
	// 数据
	protected BaseCmdData data;
	// 数据发送时间 - 超时需要
	protected long sendTime;

	public BaseCmd() {

	}

	public BaseCmd(int cmdType) {
		this.type = cmdType;
	}

	public BaseCmd(int cmdType, BaseCmdData data) {
		this.type = cmdType;
		this.data = data;
	}

    public BaseCmdData getData() {
        return data;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getType() {
        return type;
    }

    public void setData(BaseCmdData data) {
        this.data = data;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BaseCmd{" +
            "type=" + type +
            ", data=" + data +
            ", sendTime=" + sendTime +
            '}';
    }
}
