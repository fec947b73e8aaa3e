/*
 * Coroutine body, written as a label state machine, that registers a c_2 listener with the owner's
 * tracker and then passes a b_2 flow to x.f_2.c together with the scope. The first listener added
 * triggers the tracker's a() and c(), and each listener that is newly added receives the stored
 * state e.
 */
package app.observer

import a3.g_2
import bc.j_2
import mc.p_2
import r6.m_2
import wc.s_2
import app.observer.b_2
import app.observer.c_2
import app.observer.e_2

/**
 * KotLin特有的协程处理方式
 */
class ConnectionStateCollector(val owner: e_2, completion: fc.e_2?
) : hc.f_2(2, completion), p_2<Any?, Any?, Any?> {

    /**
     * Every call makes a fresh instance that carries the given value as its scope; g casts its
     * arguments, builds that instance and runs i with j_2.a.
     */
    override fun a(value: Any?, completion: fc.e_2): fc.e_2 {
        return ConnectionStateCollector(
            this@ConnectionStateCollector.owner,
            completion
        ).apply {
            scope = value
        }
    }

    override fun g(value: Any?, completion: Any?): Any? {
        return (a(value as s_2, completion as fc.e_2) as ConnectionStateCollector).i(j_2
            .a)
    }

    var label:Int = 0
    var scope: Any? = null
    override fun i(result: Any?): Any? {
        val suspended: Any? =  gc.a_2.COROUTINE_SUSPENDED
        val state: Int? = label
        when(state) {
            0-> {
               m_2.z0(result)
                val coroutineScope: s_2 = scope as s_2
                val listener = c_2(owner, coroutineScope)
                // 加入监听；第一个监听加入时读取初始状态并开始跟踪
                val tracker = this@ConnectionStateCollector.owner.a
                // The lock on tracker.c makes the add and the size check one step. A listener that
                // is already present makes add return false and gets no state.
                synchronized(tracker.c) {
                    if (tracker.d.add(listener)) {
                        if (tracker.d.size == 1) {
                            tracker.e = tracker.a()
                            t2.s_2.d().a(g_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                            tracker.c()
                        }
                        listener.a(tracker.e)
                    }
                }

                val connectionEventFlow = b_2(owner,0, listener)
                // The label is set before the call, so a resume after suspending falls into branch
                // 1 and returns j_2.a.
                label = 1
                if(x.f_2.c(coroutineScope,connectionEventFlow,this) === suspended) {
                    return suspended
                }
            }
            1-> {
                m_2.z0(result)
            }
            else-> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return j_2.a
    }
}
