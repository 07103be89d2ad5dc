package branorel.graphics.animation;

/**
 * A filter that an Animatable group is drawn with. Holds only what the Animatable interface needs.
 */
public interface Filter {
}
