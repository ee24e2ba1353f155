/*
 * Single-method callback that passes an activity verb and its JSON payload onward.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.callback.implementation;

public interface ISendActivity {
    void sendActivity(String verb, String json);
}
