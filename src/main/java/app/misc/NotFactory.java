/*
 * Writes, registers and creates negation nodes: write emits "not", a space, then the children
 * through the OR writer on a child writer, and accept registers a NotNodeBuilder under "not".
 */
package app.misc;

import java.util.List;

final class NotFactory implements FilterNodeWriter {
    @Override
    public void write(FormulaWriter writer, List<? extends FilterNode> children) {
        writer.writeRaw("not");
        writer.writeRaw(" ");
        CompositeConstraint.OR_FACTORY.write(writer.createChild(), children);
    }

    @Override
    public void accept(ParserRegistry registry) {
        registry.register("not", new NotNodeBuilder(this));
    }

    @Override
    public FilterNode create(List<? extends FilterNode> children) {
        return new NotNode(children);
    }
}
