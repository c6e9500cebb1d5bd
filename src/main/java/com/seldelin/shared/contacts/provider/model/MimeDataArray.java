package com.seldelin.shared.contacts.provider.model;

import java.util.ArrayList;

/** The data rows of one kind that a contact holds, such as its phone numbers. */
public class MimeDataArray extends ArrayList<MimeData> {
}
