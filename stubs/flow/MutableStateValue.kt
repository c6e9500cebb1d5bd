// Stand-in for kotlinx.coroutines.flow.MutableStateFlow (kotlinx.coroutines is not in the build),
// which MutableStateFlowImpl implements; the implementation declares its members itself.
package flow

interface MutableStateValue
