package com.garbelor.game.sam.playing;

import com.garbelor.game.tienlen.playing.TienLenRule;

/**
 * Sâm's card rules as the client applies them. The cards have Tiến Lên's ids and order of
 * strength (SamScreen compares single cards by id too), so every rule is TienLenRule's.
 */
public class SamRule extends TienLenRule {
}
