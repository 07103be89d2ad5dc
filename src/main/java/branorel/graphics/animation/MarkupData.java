package branorel.graphics.animation;

/**
 * The markup that an Animatable keeps for a group. Holds only what the Animatable interface needs.
 */
public class MarkupData {
}
