/*
 * Wraps a list of MessageInfoResultType entries in a Serializable result. setMessageList stores
 * the caller's list itself, so later changes to that list show through, and the list is null until
 * it is set.
 */
package com.talnonia.service.model;

import java.io.Serializable;
import java.util.List;

public class GetMessageListResult implements Serializable {

	private List<MessageInfoResultType> messageList;

	public List<MessageInfoResultType> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<MessageInfoResultType> messageList) {
		this.messageList = messageList;
	}

	
}
