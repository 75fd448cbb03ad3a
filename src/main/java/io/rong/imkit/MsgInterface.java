package io.rong.imkit;

/**
 * What the conversation screen does when a name card is tapped; position is the card's row.
 */
public interface MsgInterface {

    void userCardJumper(int position);
}
