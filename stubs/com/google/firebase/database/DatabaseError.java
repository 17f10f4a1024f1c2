/*
 * Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served here).
 * Callers only receive it in onCancelled; the in-memory stand-in database never cancels a listener.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
