/*
 * Form parameters for uploading one note, filled at construction from the given Note. Every field
 * except the content passes through String.valueOf, so the map holds text values under camel-case
 * keys.
 */
package com.brabelio.lib.loader;

import com.brabelio.lib.bean.Note;

import java.util.HashMap;

class NoteSyncParams extends HashMap {
    final Note note;
    final NoteSyncTask task;

    NoteSyncParams(NoteSyncTask noteSyncTask, Note note) {
        this.task = noteSyncTask;
        this.note = note;
        put("questionId", String.valueOf(note.getQuestionId()));
        put("noteContent", note.getNoteContent());
        put("noteCategory", String.valueOf(note.getNoteCategory()));
        put("createdAt", String.valueOf(note.getCreatedAt()));
        put("updatedAt", String.valueOf(note.getUpdatedAt()));
        put("delFlag", String.valueOf(note.getDelFlag()));
    }
}
