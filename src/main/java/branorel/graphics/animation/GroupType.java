package branorel.graphics.animation;

/**
 * The kind of an Animatable group. Holds only what the Animatable interface needs.
 */
public enum GroupType {
}
