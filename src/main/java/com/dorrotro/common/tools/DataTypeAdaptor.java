package com.dorrotro.common.tools;

import android.provider.ContactsContract;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for ContactsContract.Contacts.Data. It is package-private, so it is usable only
 * inside com.dorrotro.common.tools.
 */
final class DataTypeAdaptor extends TypeAdapter<ContactsContract.Contacts.Data> {
    @Override
    public void write(JsonWriter out, ContactsContract.Contacts.Data value) throws IOException {

    }

    @Override
    public ContactsContract.Contacts.Data read(JsonReader in) throws IOException {
        return null;
    }
}
