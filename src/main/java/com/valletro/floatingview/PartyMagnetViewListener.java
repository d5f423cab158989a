package com.valletro.floatingview;

/**
 * Callbacks of a PartyFloatingMagnetView: attached, moved by a drag, clicked and removed.
 */
public interface PartyMagnetViewListener {

    void onAttach();

    void move();

    void onClick(PartyFloatingMagnetView magnetView);

    void onRemove(PartyFloatingMagnetView magnetView);
}
