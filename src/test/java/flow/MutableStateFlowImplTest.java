/*
 * The version advances by two for each real change and stays the same for an equal value: an equal
 * "a" leaves 0, "b" gives 2, and two nulls give 4.
 */
package flow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MutableStateFlowImplTest {

    @Test
    public void anEqualValueIsNoChange() {
        MutableStateFlowImpl flow = new MutableStateFlowImpl("a");
        flow.setValue(new String("a"));
        assertEquals(0, flow.getVersion());
        flow.setValue("b");
        assertEquals(2, flow.getVersion());
        flow.setValue(null);
        flow.setValue(null);
        assertEquals(4, flow.getVersion());
    }
}
