// Stand-in for kotlinx.coroutines.flow.MutableStateFlow, which MutableStateFlowImpl implements; the
// implementation declares its members itself.
package flow

interface MutableStateValue
